/*
 * Wraps an inflated bradaria_bind_phone_frag view tree, giving typed access to its agreement text
 * and checkbox, the binding button, a timer text and three UnderLineEditText fields. inflate()
 * builds the tree and forwards it to bind(), which finds each child by id in declaration order. It
 * constructs the binding only when all seven are found. Any gap ends in a NullPointerException
 * naming the first missing id, so a layout edit that drops or renames one of these ids fails at
 * bind time rather than at first use.
 */
package com.bradaria.sdkplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaria.sdkplay.R;
import com.bradaria.sdkplay.open.view.UnderLineEditText;

/**
 * Holds the views of the bradaria_bind_phone_frag layout. Instances come only from bind(), so
 * every field is non-null.
 */
public final class BradariaBindPhoneFragBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same object bind() was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final CheckBox agreementCheckbox;

  @NonNull
  public final Button btnPhoneBinding;

  @NonNull
  public final TextView tvVerificationCodeTimer;

  /**
   * findViewById's generic result is cast to UnderLineEditText at assignment in bind(), so a view
   * with this id but another class throws ClassCastException there.
   */
  @NonNull
  public final UnderLineEditText uetPhoneAccount;

  @NonNull
  public final UnderLineEditText uetPhonePassword;

  @NonNull
  public final UnderLineEditText uetPhonePasswordEnsure;

  private BradariaBindPhoneFragBinding(@NonNull LinearLayout rootView, @NonNull TextView agreement,
      @NonNull CheckBox agreementCheckbox, @NonNull Button btnPhoneBinding,
      @NonNull TextView tvVerificationCodeTimer, @NonNull UnderLineEditText uetPhoneAccount,
      @NonNull UnderLineEditText uetPhonePassword,
      @NonNull UnderLineEditText uetPhonePasswordEnsure) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.agreementCheckbox = agreementCheckbox;
    this.btnPhoneBinding = btnPhoneBinding;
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
  public static BradariaBindPhoneFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller adds the returned root
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaBindPhoneFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up layout params from parent while
    // the returned View stays the layout root.
    View root = inflater.inflate(R.layout.bradaria_bind_phone_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaBindPhoneFragBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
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

      id = R.id.btn_phone_binding;
      Button btnPhoneBinding = rootView.findViewById(id);
      if (btnPhoneBinding == null) {
        break missingId;
      }

      id = R.id.tv_verification_code_timer;
      TextView tvVerificationCodeTimer = rootView.findViewById(id);
      if (tvVerificationCodeTimer == null) {
        break missingId;
      }

      id = R.id.uet_phone_account;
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

      // Reached only when every lookup succeeded; the cast needs the layout root to be a
      // LinearLayout.
      return new BradariaBindPhoneFragBinding((LinearLayout) rootView, agreement, agreementCheckbox,
          btnPhoneBinding, tvVerificationCodeTimer, uetPhoneAccount, uetPhonePassword,
          uetPhonePasswordEnsure);
    }
    // For instance, if only uet_phone_password is absent, the first five checks pass and the
    // message ends with package:id/uet_phone_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
