/*
 * Gives typed access to the four required children of R.layout.bradaria_pay_result_act: close,
 * loginTitle, payAgainBtn and payFinishBtn. inflate creates the tree, optionally adds it to a
 * parent, and defers to bind. bind checks each id in turn and builds the binding only when all
 * four resolve; otherwise it throws with the first missing id.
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
 * Holds the views of R.layout.bradaria_pay_result_act. The ids close and loginTitle also appear in
 * other layouts, but findViewById searches only this root's tree, so that reuse does not mix views
 * between screens.
 */
public final class BradariaPayResultActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final Button payAgainBtn;

  @NonNull
  public final Button payFinishBtn;

  private BradariaPayResultActBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull TextView loginTitle, @NonNull Button payAgainBtn, @NonNull Button payFinishBtn) {
    this.rootView = rootView;
    this.close = close;
    this.loginTitle = loginTitle;
    this.payAgainBtn = payAgainBtn;
    this.payFinishBtn = payFinishBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaPayResultActBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not applied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaPayResultActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; addView below does the attaching and throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.bradaria_pay_result_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaPayResultActBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set for the error message.
    int id;
    // Lookups run close, loginTitle, payAgainBtn, payFinishBtn. With only payFinishBtn absent,
    // three lookups succeed and id still holds R.id.payFinishBtn when the block exits.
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

      id = R.id.payAgainBtn;
      Button payAgainBtn = rootView.findViewById(id);
      if (payAgainBtn == null) {
        break missingId;
      }

      id = R.id.payFinishBtn;
      Button payFinishBtn = rootView.findViewById(id);
      if (payFinishBtn == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's top element
      // is another type.
      return new BradariaPayResultActBinding((LinearLayout) rootView, close, loginTitle,
          payAgainBtn, payFinishBtn);
    }
    // Reached only through a break, so id is always the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
