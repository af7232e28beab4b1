/*
 * Binds the activity_privacy_policy layout to typed fields: its root LinearLayout and one WebView.
 * Callers either inflate the layout with inflate or wrap a root they already have with bind. Both
 * paths end in bind, which checks that the required view exists before it builds the object.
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

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView wvSyxy;

  private ActivityPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull WebView wvSyxy) {
    this.rootView = rootView;
    this.wvSyxy = wvSyxy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block means the WebView lookup failed. id still holds the missing
    // view's id, and its resource name goes into the exception message. The root is cast to
    // LinearLayout, so a root of any other type throws ClassCastException.
    missingId: {
      id = R.id.wv_syxy;
      WebView wvSyxy = rootView.findViewById(id);
      if (wvSyxy == null) {
        break missingId;
      }

      return new ActivityPrivacyPolicyBinding((LinearLayout) rootView, wvSyxy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
