/*
 * Binds the activity_user_agreement layout to typed fields: its root LinearLayout and one WebView.
 * inflate creates the view tree and hands it to bind, and bind can also wrap a root the caller
 * inflated. The object is built only after the WebView is found.
 */
package com.bradaria.sdkplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaria.sdkplay.R;

public final class ActivityUserAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView wvYhxy;

  private ActivityUserAgreementBinding(@NonNull LinearLayout rootView, @NonNull WebView wvYhxy) {
    this.rootView = rootView;
    this.wvYhxy = wvYhxy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent here instead of by the inflater, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAgreementBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to R.id.wv_yhxy, and that id's
    // resource name becomes the exception message. The cast below requires the root to be a
    // LinearLayout.
    missingId: {
      id = R.id.wv_yhxy;
      WebView wvYhxy = rootView.findViewById(id);
      if (wvYhxy == null) {
        break missingId;
      }

      return new ActivityUserAgreementBinding((LinearLayout) rootView, wvYhxy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
