/*
 * Binds the bradaria_agreement_act layout to typed fields: a root LinearLayout, a close Button, a
 * title TextView and a WebView. inflate creates the view tree and calls bind, and callers can also
 * call bind on a root they inflated themselves. bind refuses to build the object unless all three
 * child views are present.
 */
package com.bradaria.sdkplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaria.sdkplay.R;

public final class BradariaAgreementActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final WebView wvSyxy;

  private BradariaAgreementActBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull TextView loginTitle, @NonNull WebView wvSyxy) {
    this.rootView = rootView;
    this.close = close;
    this.loginTitle = loginTitle;
    this.wvSyxy = wvSyxy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaAgreementActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaAgreementActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by calling addView after inflating, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.bradaria_agreement_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaAgreementActBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close, loginTitle, wv_syxy. A break leaves id at the first missing
    // view; with close found and loginTitle absent, the message names R.id.loginTitle's resource
    // and wv_syxy is never searched for.
    missingId: {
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

      id = R.id.wv_syxy;
      WebView wvSyxy = rootView.findViewById(id);
      if (wvSyxy == null) {
        break missingId;
      }

      // The cast means a root that is not a LinearLayout throws ClassCastException here.
      return new BradariaAgreementActBinding((LinearLayout) rootView, close, loginTitle, wvSyxy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
