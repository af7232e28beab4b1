/*
 * Wraps the bradaria_exit_act layout, exposing a back ImageView, cancel, ensure and close buttons,
 * and a title text. Both inflate overloads funnel into bind(), which checks the five ids in turn.
 * It either builds the binding or throws a NullPointerException naming the first id it could not
 * find. No listeners or other state live here; the fields are final references into the view tree.
 */
package com.bradaria.sdkplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaria.sdkplay.R;

/**
 * Holds the views of the bradaria_exit_act layout. Instances come only from bind(), so every field
 * is non-null.
 */
public final class BradariaExitActBinding implements ViewBinding {
  /**
   * Same object as the argument to bind(); getRoot() returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnExitCancel;

  @NonNull
  public final Button btnExitEnsure;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView loginTitle;

  private BradariaExitActBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull Button btnExitCancel, @NonNull Button btnExitEnsure, @NonNull Button close,
      @NonNull TextView loginTitle) {
    this.rootView = rootView;
    this.back = back;
    this.btnExitCancel = btnExitCancel;
    this.btnExitEnsure = btnExitEnsure;
    this.close = close;
    this.loginTitle = loginTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaExitActBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the view comes back detached, and its root
    // layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaExitActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.bradaria_exit_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaExitActBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_exit_cancel;
      Button btnExitCancel = rootView.findViewById(id);
      if (btnExitCancel == null) {
        break missingId;
      }

      id = R.id.btn_exit_ensure;
      Button btnExitEnsure = rootView.findViewById(id);
      if (btnExitEnsure == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException even after all five lookups succeed.
      return new BradariaExitActBinding((LinearLayout) rootView, back, btnExitCancel, btnExitEnsure,
          close, loginTitle);
    }
    // If back is missing, id still holds R.id.back, so the message ends with package:id/back even
    // when other views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
