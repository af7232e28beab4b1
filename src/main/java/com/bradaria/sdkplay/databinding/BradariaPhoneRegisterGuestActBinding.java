/*
 * Gives typed access to the nine required children of R.layout.bradaria_phone_register_guest_act.
 * The inflate overloads inflate the layout, optionally add it to a parent, and pass the root to
 * bind. bind resolves each id in a fixed order and constructs the binding only when all are
 * present; otherwise it throws NullPointerException naming the first missing id. The result is an
 * immutable holder whose root is returned by getRoot.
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
 * Holds the views of R.layout.bradaria_phone_register_guest_act. Apart from back and close, every
 * id here has a guest_ prefix and differs from the ids bound by BradariaPhoneRegisterActBinding.
 * All nine views are required.
 */
public final class BradariaPhoneRegisterGuestActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView here and a Button for close, matching the types BradariaPhoneRegisterActBinding
   * uses for the same two ids; a different type at either id throws ClassCastException.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView guestAgreement;

  @NonNull
  public final CheckBox guestAgreementCheckbox;

  @NonNull
  public final Button guestBtnPhoneRegister;

  @NonNull
  public final TextView guestTvVerificationCodeTimer;

  @NonNull
  public final UnderLineEditText guestUetPhoneAccount;

  @NonNull
  public final UnderLineEditText guestUetPhonePassword;

  @NonNull
  public final UnderLineEditText guestUetPhonePasswordEnsure;

  private BradariaPhoneRegisterGuestActBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull Button close, @NonNull TextView guestAgreement,
      @NonNull CheckBox guestAgreementCheckbox, @NonNull Button guestBtnPhoneRegister,
      @NonNull TextView guestTvVerificationCodeTimer,
      @NonNull UnderLineEditText guestUetPhoneAccount,
      @NonNull UnderLineEditText guestUetPhonePassword,
      @NonNull UnderLineEditText guestUetPhonePasswordEnsure) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.guestAgreement = guestAgreement;
    this.guestAgreementCheckbox = guestAgreementCheckbox;
    this.guestBtnPhoneRegister = guestBtnPhoneRegister;
    this.guestTvVerificationCodeTimer = guestTvVerificationCodeTimer;
    this.guestUetPhoneAccount = guestUetPhoneAccount;
    this.guestUetPhonePassword = guestUetPhonePassword;
    this.guestUetPhonePasswordEnsure = guestUetPhonePasswordEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaPhoneRegisterGuestActBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root keeps no LayoutParams from its XML attributes until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaPhoneRegisterGuestActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams during inflation; addView does the attaching and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bradaria_phone_register_guest_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaPhoneRegisterGuestActBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set for the error message.
    int id;
    // Lookups start with back and close and then move to the guest_ ids. If
    // guest_agreement_checkbox is the only absent id, three lookups pass and the exception names
    // guest_agreement_checkbox.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.guest_agreement;
      TextView guestAgreement = rootView.findViewById(id);
      if (guestAgreement == null) {
        break missingId;
      }

      id = R.id.guest_agreement_checkbox;
      CheckBox guestAgreementCheckbox = rootView.findViewById(id);
      if (guestAgreementCheckbox == null) {
        break missingId;
      }

      id = R.id.guest_btn_phone_register;
      Button guestBtnPhoneRegister = rootView.findViewById(id);
      if (guestBtnPhoneRegister == null) {
        break missingId;
      }

      id = R.id.guest_tv_verification_code_timer;
      TextView guestTvVerificationCodeTimer = rootView.findViewById(id);
      if (guestTvVerificationCodeTimer == null) {
        break missingId;
      }

      id = R.id.guest_uet_phone_account;
      // This lookup and the next two require views of class UnderLineEditText or a subclass at
      // these ids; another class throws ClassCastException instead of breaking out.
      UnderLineEditText guestUetPhoneAccount = rootView.findViewById(id);
      if (guestUetPhoneAccount == null) {
        break missingId;
      }

      id = R.id.guest_uet_phone_password;
      UnderLineEditText guestUetPhonePassword = rootView.findViewById(id);
      if (guestUetPhonePassword == null) {
        break missingId;
      }

      id = R.id.guest_uet_phone_password_ensure;
      UnderLineEditText guestUetPhonePasswordEnsure = rootView.findViewById(id);
      if (guestUetPhonePasswordEnsure == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException for any other root type, even
      // after all children resolve.
      return new BradariaPhoneRegisterGuestActBinding((LinearLayout) rootView, back, close,
          guestAgreement, guestAgreementCheckbox, guestBtnPhoneRegister,
          guestTvVerificationCodeTimer, guestUetPhoneAccount, guestUetPhonePassword,
          guestUetPhonePasswordEnsure);
    }
    // Converts the id left by the break into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
