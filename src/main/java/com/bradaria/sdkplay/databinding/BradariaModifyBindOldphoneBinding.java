/*
 * Gives typed access to seven child views of a LinearLayout-rooted layout: a back ImageView, the
 * btnNextStep and close buttons, the loginTitle, oldphone and tvVerificationCodeTimer text views,
 * and one UnderLineEditText. bind looks them up in that order under the given root and builds the
 * binding only if all are present. Otherwise it throws a NullPointerException whose message names
 * the first missing id. The inflate overloads differ only in whether a parent is used and the root
 * is attached.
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
 * Binding for R.layout.bradaria_modify_bind_oldphone. All seven fields are non-null because bind
 * throws before construction if any view is absent.
 */
public final class BradariaModifyBindOldphoneBinding implements ViewBinding {
  /**
   * The root view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView oldphone;

  @NonNull
  public final TextView tvVerificationCodeTimer;

  @NonNull
  public final UnderLineEditText uetPhonePassword;

  private BradariaModifyBindOldphoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull Button btnNextStep, @NonNull Button close, @NonNull TextView loginTitle,
      @NonNull TextView oldphone, @NonNull TextView tvVerificationCodeTimer,
      @NonNull UnderLineEditText uetPhonePassword) {
    this.rootView = rootView;
    this.back = back;
    this.btnNextStep = btnNextStep;
    this.close = close;
    this.loginTitle = loginTitle;
    this.oldphone = oldphone;
    this.tvVerificationCodeTimer = tvVerificationCodeTimer;
    this.uetPhonePassword = uetPhonePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaModifyBindOldphoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaModifyBindOldphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bradaria_modify_bind_oldphone, parent, false);
    // Attaching is a separate addView call after inflation, so a true flag with a null parent
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaModifyBindOldphoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labelled block: a failed lookup breaks to the error path below with id set to that lookup's
    // id, and a run with no failures leaves the block only through its final return.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      Button btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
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

      id = R.id.oldphone;
      TextView oldphone = rootView.findViewById(id);
      if (oldphone == null) {
        break missingId;
      }

      id = R.id.tv_verification_code_timer;
      TextView tvVerificationCodeTimer = rootView.findViewById(id);
      if (tvVerificationCodeTimer == null) {
        break missingId;
      }

      id = R.id.uet_phone_password;
      // A widget of another class at uet_phone_password throws a ClassCastException at this
      // assignment, not the missing-view error.
      UnderLineEditText uetPhonePassword = rootView.findViewById(id);
      if (uetPhonePassword == null) {
        break missingId;
      }

      return new BradariaModifyBindOldphoneBinding((LinearLayout) rootView, back, btnNextStep,
          close, loginTitle, oldphone, tvVerificationCodeTimer, uetPhonePassword);
    }
    // Resolves the failing id to its resource name for a readable message; an id unknown to these
    // resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
