/*
 * Wraps the bradaria_reset_act layout so callers reach its views through typed final fields
 * instead of doing their own lookups. There are two ways in: inflate builds the view tree and
 * passes its root to bind, or a caller can call bind directly on a tree inflated elsewhere. bind
 * resolves every required child before it calls the private constructor. Because of that, a
 * returned binding never holds a null field. If any child is absent, creation stops with a
 * NullPointerException that names the missing id.
 */
package com.bradaria.sdkplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaria.sdkplay.R;
import com.bradaria.sdkplay.open.view.UnderLineEditText;

public final class BradariaResetActBinding implements ViewBinding {
  /**
   * The root of the inflated layout is kept private and exposed only through getRoot, which
   * returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnPhoneReset;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final RelativeLayout rlResetHead;

  @NonNull
  public final TextView tvVerificationCodeTimer;

  @NonNull
  public final UnderLineEditText uetPhoneAccount;

  @NonNull
  public final UnderLineEditText uetPhonePassword;

  @NonNull
  public final UnderLineEditText uetPhonePasswordEnsure;

  private BradariaResetActBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull Button btnPhoneReset, @NonNull Button close, @NonNull TextView loginTitle,
      @NonNull RelativeLayout rlResetHead, @NonNull TextView tvVerificationCodeTimer,
      @NonNull UnderLineEditText uetPhoneAccount, @NonNull UnderLineEditText uetPhonePassword,
      @NonNull UnderLineEditText uetPhonePasswordEnsure) {
    this.rootView = rootView;
    this.back = back;
    this.btnPhoneReset = btnPhoneReset;
    this.close = close;
    this.loginTitle = loginTitle;
    this.rlResetHead = rlResetHead;
    this.tvVerificationCodeTimer = tvVerificationCodeTimer;
    this.uetPhoneAccount = uetPhoneAccount;
    this.uetPhonePassword = uetPhonePassword;
    this.uetPhonePasswordEnsure = uetPhonePasswordEnsure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaResetActBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and no attachment, so the root gets no layout params from a
    // container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaResetActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater still applies the parent's
    // layout params. The call then returns the layout's own root rather than the parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.bradaria_reset_act, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaResetActBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks straight out of this labeled block to the error path below. Since
    // id is set before every lookup, it holds exactly the id that failed.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_phone_reset;
      Button btnPhoneReset = rootView.findViewById(id);
      if (btnPhoneReset == null) {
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

      id = R.id.rl_reset_head;
      RelativeLayout rlResetHead = rootView.findViewById(id);
      if (rlResetHead == null) {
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

      // This is reached only when all nine lookups succeed. The cast requires the layout's root to
      // be a RelativeLayout; otherwise it throws ClassCastException.
      return new BradariaResetActBinding((RelativeLayout) rootView, back, btnPhoneReset, close,
          loginTitle, rlResetHead, tvVerificationCodeTimer, uetPhoneAccount, uetPhonePassword,
          uetPhonePasswordEnsure);
    }
    // The numeric id is turned into its resource name so the message shows the name used in the
    // layout XML instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
