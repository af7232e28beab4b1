/*
 * Wraps the bradaria_loading_dialog layout, whose LinearLayout root holds a hint TextView.
 * inflate() creates the tree and bind() finds loading_hint_text, returning a binding or throwing a
 * NullPointerException that names the id if it is absent.
 */
package com.bradaria.sdkplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaria.sdkplay.R;

/**
 * Holds the views of the bradaria_loading_dialog layout. Instances come only from bind(), so
 * loadingHintText is non-null.
 */
public final class BradariaLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingHintText;

  private BradariaLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingHintText) {
    this.rootView = rootView;
    this.loadingHintText = loadingHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned View as the layout root even when parent is
    // given.
    View root = inflater.inflate(R.layout.bradaria_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaLoadingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.loading_hint_text;
      TextView loadingHintText = rootView.findViewById(id);
      if (loadingHintText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new BradariaLoadingDialogBinding((LinearLayout) rootView, loadingHintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
