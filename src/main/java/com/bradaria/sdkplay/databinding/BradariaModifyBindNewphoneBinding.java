/*
 * Gives typed access to seven child views of a layout whose root is a LinearLayout: a back
 * ImageView, two Buttons, two TextViews and two UnderLineEditText inputs. Either inflate overload
 * builds the tree and passes it to bind. bind resolves the ids in the order back, btnModifyEnsure,
 * close, loginTitle, tvVerificationCodeTimer, uetPhoneAccount, uetPhonePassword. The constructor
 * runs only after all seven are found, so a caller holding an instance can use every field without
 * null checks.
 */
package com.bradaria.sdkplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaria.sdkplay.R;
import com.bradaria.sdkplay.open.view.UnderLineEditText;

/**
 * Binding for R.layout.bradaria_modify_bind_newphone. Ids like close, loginTitle and
 * tvVerificationCodeTimer also appear in other layouts, but lookups search only this root's
 * subtree, so they resolve to this layout's views.
 */
public final class BradariaModifyBindNewphoneBinding implements ViewBinding {
  /**
   * The root as handed to bind; getRoot returns this exact instance, and bind never searches for
   * it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnModifyEnsure;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView tvVerificationCodeTimer;

  /**
   * Both inputs must be UnderLineEditText or a subclass in the layout; any other widget at these
   * ids throws a ClassCastException inside bind.
   */
  @NonNull
  public final UnderLineEditText uetPhoneAccount;

  @NonNull
  public final UnderLineEditText uetPhonePassword;

  private BradariaModifyBindNewphoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull Button btnModifyEnsure, @NonNull Button close, @NonNull TextView loginTitle,
      @NonNull TextView tvVerificationCodeTimer, @NonNull UnderLineEditText uetPhoneAccount,
      @NonNull UnderLineEditText uetPhonePassword) {
    this.rootView = rootView;
    this.back = back;
    this.btnModifyEnsure = btnModifyEnsure;
    this.close = close;
    this.loginTitle = loginTitle;
    this.tvVerificationCodeTimer = tvVerificationCodeTimer;
    this.uetPhoneAccount = uetPhoneAccount;
    this.uetPhonePassword = uetPhonePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaModifyBindNewphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaModifyBindNewphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root and parent only
    // supplies layout params; attaching, if asked for, follows on the next lines.
    View root = inflater.inflate(R.layout.bradaria_modify_bind_newphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaModifyBindNewphoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is set before its lookup so that the code after a break can report exactly which
      // one is missing.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_modify_ensure;
      Button btnModifyEnsure = rootView.findViewById(id);
      if (btnModifyEnsure == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.loginTitle;
      TextView loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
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

      // Reaching this point means none of the seven lookups broke out; the root must also be a
      // LinearLayout for the cast to succeed.
      return new BradariaModifyBindNewphoneBinding((LinearLayout) rootView, back, btnModifyEnsure,
          close, loginTitle, tvVerificationCodeTimer, uetPhoneAccount, uetPhonePassword);
    }
    // For example, a layout lacking only uet_phone_account breaks at the sixth check with id equal
    // to R.id.uet_phone_account, and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
