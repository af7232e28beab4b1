/*
 * Wraps the bradaria_custom_toast layout, whose LinearLayout root holds a single TextView. bind()
 * looks up only that TextView and takes the root from its argument, so toastLayoutRoot and
 * getRoot() return one and the same object.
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
 * Holds the views of the bradaria_custom_toast layout. Instances come only from bind(), so both
 * fields are non-null.
 */
public final class BradariaCustomToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bradariaToast;

  /**
   * Not looked up by id: bind() assigns the root view here, so it needs no null check.
   */
  @NonNull
  public final LinearLayout toastLayoutRoot;

  private BradariaCustomToastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bradariaToast, @NonNull LinearLayout toastLayoutRoot) {
    this.rootView = rootView;
    this.bradariaToast = bradariaToast;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bradaria_custom_toast, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaCustomToastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // bradaria_toast is the only view that can be reported missing.
    missingId: {
      id = R.id.bradaria_toast;
      TextView bradariaToast = rootView.findViewById(id);
      if (bradariaToast == null) {
        break missingId;
      }

      // Casting rootView directly avoids a search; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout toastLayoutRoot = (LinearLayout) rootView;

      return new BradariaCustomToastBinding((LinearLayout) rootView, bradariaToast,
          toastLayoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
