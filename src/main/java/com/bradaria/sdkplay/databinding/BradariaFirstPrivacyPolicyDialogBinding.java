/*
 * Wraps the bradaria_first_privacy_policy_dialog layout, giving typed access to two close buttons
 * (close and closeBtn), an ok button and the tip text. inflate() creates the view tree and bind()
 * finds the four children by id. The binding is constructed only after all four are found. A
 * missing id stops binding with a NullPointerException naming it, so callers never see a partly
 * filled instance.
 */
package com.bradaria.sdkplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaria.sdkplay.R;

/**
 * Holds the views of the bradaria_first_privacy_policy_dialog layout. Instances come only from
 * bind(), so every field is non-null.
 */
public final class BradariaFirstPrivacyPolicyDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind() casts the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView privacyPolicyTipText;

  private BradariaFirstPrivacyPolicyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button close, @NonNull Button closeBtn, @NonNull Button okBtn,
      @NonNull TextView privacyPolicyTipText) {
    this.rootView = rootView;
    this.close = close;
    this.closeBtn = closeBtn;
    this.okBtn = okBtn;
    this.privacyPolicyTipText = privacyPolicyTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaFirstPrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are ignored and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaFirstPrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bradaria_first_privacy_policy_dialog, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaFirstPrivacyPolicyDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_btn;
      Button closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.privacy_policy_tip_text;
      TextView privacyPolicyTipText = rootView.findViewById(id);
      if (privacyPolicyTipText == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, else ClassCastException.
      return new BradariaFirstPrivacyPolicyDialogBinding((LinearLayout) rootView, close, closeBtn,
          okBtn, privacyPolicyTipText);
    }
    // Checks run close, close_btn, ok_btn, then privacy_policy_tip_text, so with close_btn and
    // ok_btn both absent the message reports close_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
