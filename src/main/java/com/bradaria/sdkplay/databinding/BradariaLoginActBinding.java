/*
 * Wraps an inflated login-screen layout so code can reach its 23 child views through typed fields.
 * inflate builds the view tree and hands it to bind. bind looks up each child by id under the
 * given root, in alphabetical order of field name, and calls the private constructor only when
 * every lookup succeeds. A missing child ends bind with a NullPointerException naming that id, so
 * a binding object never exists half filled. Instances hold no other state and add no listeners.
 */
package com.bradaria.sdkplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaria.sdkplay.R;
import com.bradaria.sdkplay.open.view.UnderLineEditText;

/**
 * Holds direct references to every view in R.layout.bradaria_login_act, so callers avoid repeated
 * findViewById lookups. Instances come only from bind, which rejects a layout lacking any of the
 * 23 child views, so every public field is non-null.
 */
public final class BradariaLoginActBinding implements ViewBinding {
  /**
   * The view given to bind, kept as the layout's outer LinearLayout; getRoot returns it, and it is
   * never looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQqLogin;

  @NonNull
  public final Button btnWechatLogin;

  @NonNull
  public final Button close;

  @NonNull
  public final Button fastRegister;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageView ivAccountCheckout;

  @NonNull
  public final Button login;

  @NonNull
  public final LinearLayout loginLayout;

  /**
   * Both login fields are declared as UnderLineEditText, so the layout must use that class or a
   * subclass at these ids, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final UnderLineEditText loginName;

  @NonNull
  public final UnderLineEditText loginPassword;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final LinearLayout otherloginLayout;

  @NonNull
  public final Button phoneRegister;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final CheckBox privacyPolicyAgreementCheckbox;

  @NonNull
  public final RelativeLayout qqLoginLayout;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final Button touristLogin;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final RelativeLayout wechatLoginLayout;

  /**
   * Private, so bind is the only way to create an instance; it only stores references that bind
   * has already checked and does no lookups or validation of its own.
   */
  private BradariaLoginActBinding(@NonNull LinearLayout rootView, @NonNull Button btnQqLogin,
      @NonNull Button btnWechatLogin, @NonNull Button close, @NonNull Button fastRegister,
      @NonNull TextView feedback, @NonNull TextView forgetPassword,
      @NonNull LinearLayout inputLayout, @NonNull ImageView ivAccountCheckout,
      @NonNull Button login, @NonNull LinearLayout loginLayout,
      @NonNull UnderLineEditText loginName, @NonNull UnderLineEditText loginPassword,
      @NonNull TextView loginTitle, @NonNull LinearLayout otherloginLayout,
      @NonNull Button phoneRegister, @NonNull TextView privacyPolicy,
      @NonNull CheckBox privacyPolicyAgreementCheckbox, @NonNull RelativeLayout qqLoginLayout,
      @NonNull RelativeLayout relativeLayout2, @NonNull Button touristLogin,
      @NonNull TextView userAgreement, @NonNull TextView versionName,
      @NonNull RelativeLayout wechatLoginLayout) {
    this.rootView = rootView;
    this.btnQqLogin = btnQqLogin;
    this.btnWechatLogin = btnWechatLogin;
    this.close = close;
    this.fastRegister = fastRegister;
    this.feedback = feedback;
    this.forgetPassword = forgetPassword;
    this.inputLayout = inputLayout;
    this.ivAccountCheckout = ivAccountCheckout;
    this.login = login;
    this.loginLayout = loginLayout;
    this.loginName = loginName;
    this.loginPassword = loginPassword;
    this.loginTitle = loginTitle;
    this.otherloginLayout = otherloginLayout;
    this.phoneRegister = phoneRegister;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyAgreementCheckbox = privacyPolicyAgreementCheckbox;
    this.qqLoginLayout = qqLoginLayout;
    this.relativeLayout2 = relativeLayout2;
    this.touristLogin = touristLogin;
    this.userAgreement = userAgreement;
    this.versionName = versionName;
    this.wechatLoginLayout = wechatLoginLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaLoginActBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the root is not attached, and its XML layout params
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaLoginActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachToRoot, so inflate returns the layout's own root
    // rather than parent; parent only supplies fitting layout params.
    View root = inflater.inflate(R.layout.bradaria_login_act, parent, false);
    // Attaching happens by hand after inflation, so attachToParent true needs a non-null parent,
    // otherwise addView is called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaLoginActBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before the lookup so that, after a break, id still holds the one
      // that failed and can be named in the exception.
      id = R.id.btn_qq_login;
      // findViewById takes its target type from the variable, so a view of another class at this
      // id throws a ClassCastException here instead of breaking out.
      Button btnQqLogin = rootView.findViewById(id);
      if (btnQqLogin == null) {
        break missingId;
      }

      id = R.id.btn_wechat_login;
      Button btnWechatLogin = rootView.findViewById(id);
      if (btnWechatLogin == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fast_register;
      Button fastRegister = rootView.findViewById(id);
      if (fastRegister == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.forgetPassword;
      TextView forgetPassword = rootView.findViewById(id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_account_checkout;
      ImageView ivAccountCheckout = rootView.findViewById(id);
      if (ivAccountCheckout == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.login_name;
      UnderLineEditText loginName = rootView.findViewById(id);
      if (loginName == null) {
        break missingId;
      }

      id = R.id.login_password;
      UnderLineEditText loginPassword = rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.loginTitle;
      TextView loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.otherloginLayout;
      LinearLayout otherloginLayout = rootView.findViewById(id);
      if (otherloginLayout == null) {
        break missingId;
      }

      id = R.id.phone_register;
      Button phoneRegister = rootView.findViewById(id);
      if (phoneRegister == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.privacy_policy_agreement_checkbox;
      CheckBox privacyPolicyAgreementCheckbox = rootView.findViewById(id);
      if (privacyPolicyAgreementCheckbox == null) {
        break missingId;
      }

      id = R.id.qq_login_layout;
      RelativeLayout qqLoginLayout = rootView.findViewById(id);
      if (qqLoginLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.tourist_login;
      Button touristLogin = rootView.findViewById(id);
      if (touristLogin == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.wechat_login_layout;
      RelativeLayout wechatLoginLayout = rootView.findViewById(id);
      if (wechatLoginLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the LinearLayout cast runs last, so a root of
      // another type fails with a ClassCastException even though all children were found.
      return new BradariaLoginActBinding((LinearLayout) rootView, btnQqLogin, btnWechatLogin, close,
          fastRegister, feedback, forgetPassword, inputLayout, ivAccountCheckout, login,
          loginLayout, loginName, loginPassword, loginTitle, otherloginLayout, phoneRegister,
          privacyPolicy, privacyPolicyAgreementCheckbox, qqLoginLayout, relativeLayout2,
          touristLogin, userAgreement, versionName, wechatLoginLayout);
    }
    // Code after the labelled block runs only through a break, because the block otherwise ends in
    // return. getResourceName turns the numeric id into its package:id/name form for the message,
    // and it throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need not catch it and a layout
    // mismatch shows up at the bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
