/*
 * Gives typed access to the nine required children of R.layout.bradaria_phone_register_act, three
 * of them typed as UnderLineEditText. Both inflate methods inflate the layout and call bind. bind
 * resolves the ids one by one and either returns a fully populated binding or throws
 * NullPointerException naming the first id it could not find. The fields are final and public, so
 * callers read views straight from the binding after bind succeeds.
 */
package com.bradaria.sdkplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaria.sdkplay.R;
import com.bradaria.sdkplay.open.view.UnderLineEditText;

/**
 * Holds the views of R.layout.bradaria_phone_register_act. All nine views are required: removing
 * any one from the layout makes bind throw NullPointerException rather than leave a field null.
 */
public final class BradariaPhoneRegisterActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final CheckBox agreementCheckbox;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnPhoneRegister;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView tvVerificationCodeTimer;

  /**
   * The three UnderLineEditText fields need views of that class or a subclass at their ids; a view
   * of another class there makes the assignment in bind throw ClassCastException rather than
   * return null.
   */
  @NonNull
  public final UnderLineEditText uetPhoneAccount;

  @NonNull
  public final UnderLineEditText uetPhonePassword;

  @NonNull
  public final UnderLineEditText uetPhonePasswordEnsure;

  private BradariaPhoneRegisterActBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreement, @NonNull CheckBox agreementCheckbox, @NonNull ImageView back,
      @NonNull Button btnPhoneRegister, @NonNull Button close,
      @NonNull TextView tvVerificationCodeTimer, @NonNull UnderLineEditText uetPhoneAccount,
      @NonNull UnderLineEditText uetPhonePassword,
      @NonNull UnderLineEditText uetPhonePasswordEnsure) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.agreementCheckbox = agreementCheckbox;
    this.back = back;
    this.btnPhoneRegister = btnPhoneRegister;
    this.close = close;
    this.tvVerificationCodeTimer = tvVerificationCodeTimer;
    this.uetPhoneAccount = uetPhoneAccount;
    this.uetPhonePassword = uetPhonePassword;
    this.uetPhonePasswordEnsure = uetPhonePasswordEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaPhoneRegisterActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaPhoneRegisterActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind always sees the finished tree. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bradaria_phone_register_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaPhoneRegisterActBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set for the error message.
    int id;
    // Ids are checked in declaration order from agreement to uet_phone_password_ensure. If back
    // and close are both missing, the exception names back, since the block exits at the first
    // failure and never reaches close.
    missingId: {
      id = R.id.agreement;
      TextView agreement = rootView.findViewById(id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.agreement_checkbox;
      CheckBox agreementCheckbox = rootView.findViewById(id);
      if (agreementCheckbox == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_phone_register;
      Button btnPhoneRegister = rootView.findViewById(id);
      if (btnPhoneRegister == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_verification_code_timer;
      TextView tvVerificationCodeTimer = rootView.findViewById(id);
      if (tvVerificationCodeTimer == null) {
        break missingId;
      }

      id = R.id.uet_phone_account;
      // Like the next two lookups, this depends on the layout declaring this id on an
      // UnderLineEditText.
      UnderLineEditText uetPhoneAccount = rootView.findViewById(id);
      if (uetPhoneAccount == null) {
        break missingId;
      }

      id = R.id.uet_phone_password;
      UnderLineEditText uetPhonePassword = rootView.findViewById(id);
      if (uetPhonePassword == null) {
        break missingId;
      }

      id = R.id.uet_phone_password_ensure;
      UnderLineEditText uetPhonePasswordEnsure = rootView.findViewById(id);
      if (uetPhonePasswordEnsure == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // nine lookups have succeeded.
      return new BradariaPhoneRegisterActBinding((LinearLayout) rootView, agreement,
          agreementCheckbox, back, btnPhoneRegister, close, tvVerificationCodeTimer,
          uetPhoneAccount, uetPhonePassword, uetPhonePasswordEnsure);
    }
    // getResourceName yields package:id/entry for the id left set by the break, and throws
    // Resources.NotFoundException if the resources do not contain that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
