/*
 * Gives typed access to the close button, the loginTitle text and the payFinishOKBtn button of
 * R.layout.bradaria_pay_finish_act. inflate builds the view tree and hands it to bind, which
 * resolves the three ids in order and throws on the first one that is absent. getRoot returns the
 * same LinearLayout that bind was given.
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
 * Holds the views of R.layout.bradaria_pay_finish_act. All three fields are set only when every id
 * was found, so none is ever null.
 */
public final class BradariaPayFinishActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final Button payFinishOKBtn;

  private BradariaPayFinishActBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull TextView loginTitle, @NonNull Button payFinishOKBtn) {
    this.rootView = rootView;
    this.close = close;
    this.loginTitle = loginTitle;
    this.payFinishOKBtn = payFinishOKBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaPayFinishActBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the returned root has
    // no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaPayFinishActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bradaria_pay_finish_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaPayFinishActBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set for the error message.
    int id;
    // The order is close, loginTitle, payFinishOKBtn. If both loginTitle and payFinishOKBtn are
    // missing, the message names loginTitle, because the block exits there.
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

      id = R.id.payFinishOKBtn;
      Button payFinishOKBtn = rootView.findViewById(id);
      if (payFinishOKBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new BradariaPayFinishActBinding((LinearLayout) rootView, close, loginTitle,
          payFinishOKBtn);
    }
    // Turns the numeric id into its package:id/entry name so the failure names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
