/*
 * Binds the bradaria_antiaddiction_tips_dialog layout to typed fields: a root LinearLayout, a tips
 * TextView and a confirm Button. inflate builds the view tree and passes it to bind, and bind can
 * also wrap a root from elsewhere. The object exists only when both child views were found.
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

public final class BradariaAntiaddictionTipsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView antiaddictionTipsText;

  @NonNull
  public final Button confirmBtn;

  private BradariaAntiaddictionTipsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView antiaddictionTipsText, @NonNull Button confirmBtn) {
    this.rootView = rootView;
    this.antiaddictionTipsText = antiaddictionTipsText;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaAntiaddictionTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaAntiaddictionTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView is called on parent after inflation, so passing null
    // with true throws.
    View root = inflater.inflate(R.layout.bradaria_antiaddiction_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaAntiaddictionTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    // The text view is checked before the button. The first failed lookup breaks out with id
    // naming that view; for a missing confirm_btn, the exception reports the confirm_btn resource
    // name.
    missingId: {
      id = R.id.antiaddiction_tips_text;
      TextView antiaddictionTipsText = rootView.findViewById(id);
      if (antiaddictionTipsText == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      // Both views are present at this point. The root must be a LinearLayout for the cast to
      // succeed.
      return new BradariaAntiaddictionTipsDialogBinding((LinearLayout) rootView,
          antiaddictionTipsText, confirmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
