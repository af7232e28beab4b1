/*
 * Binds the bradaria_switch_dialog layout, a RelativeLayout root with three text views and one
 * image, to typed fields. inflate and bind share one path: inflate produces the tree, and bind
 * checks each required child in turn and only then calls the private constructor. A missing child
 * stops creation with a NullPointerException that names its resource. A layout mismatch therefore
 * surfaces when the binding is created rather than at the first access to a field.
 */
package com.bradaria.sdkplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaria.sdkplay.R;

public final class BradariaSwitchDialogBinding implements ViewBinding {
  /**
   * This is the private root, exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bradariaSwitchWelcome;

  @NonNull
  public final ImageView ivLoginSwitchBtn;

  @NonNull
  public final TextView tvLoginSwitchBtn;

  @NonNull
  public final TextView tvLoginSwitchUsername;

  private BradariaSwitchDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bradariaSwitchWelcome, @NonNull ImageView ivLoginSwitchBtn,
      @NonNull TextView tvLoginSwitchBtn, @NonNull TextView tvLoginSwitchUsername) {
    this.rootView = rootView;
    this.bradariaSwitchWelcome = bradariaSwitchWelcome;
    this.ivLoginSwitchBtn = ivLoginSwitchBtn;
    this.tvLoginSwitchBtn = tvLoginSwitchBtn;
    this.tvLoginSwitchUsername = tvLoginSwitchUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaSwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but without attaching returns the layout root itself, which
    // bind needs in order to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.bradaria_switch_dialog, parent, false);
    // parent is used without a null check here, so callers passing true must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaSwitchDialogBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // The labeled block turns each null result into a jump to the throw below, carrying the id
    // that failed in id.
    missingId: {
      id = R.id.bradaria_switch_welcome;
      TextView bradariaSwitchWelcome = rootView.findViewById(id);
      if (bradariaSwitchWelcome == null) {
        break missingId;
      }

      id = R.id.iv_login_switch_btn;
      ImageView ivLoginSwitchBtn = rootView.findViewById(id);
      if (ivLoginSwitchBtn == null) {
        break missingId;
      }

      id = R.id.tv_login_switch_btn;
      TextView tvLoginSwitchBtn = rootView.findViewById(id);
      if (tvLoginSwitchBtn == null) {
        break missingId;
      }

      id = R.id.tv_login_switch_username;
      TextView tvLoginSwitchUsername = rootView.findViewById(id);
      if (tvLoginSwitchUsername == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must be a RelativeLayout or the cast
      // throws.
      return new BradariaSwitchDialogBinding((RelativeLayout) rootView, bradariaSwitchWelcome,
          ivLoginSwitchBtn, tvLoginSwitchBtn, tvLoginSwitchUsername);
    }
    // The failed id is mapped to its resource name so the error identifies the view by the name
    // used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
