/*
 * Gives typed access to the eight required children of R.layout.bradaria_realname_act, two of them
 * typed as UnderLineEditText. Both inflate methods create the view tree and rely on bind. bind
 * looks up ids in a fixed order and returns a binding only when all of them resolve; otherwise it
 * throws NullPointerException naming the first id that is absent. Fields are final, so the views
 * seen through a binding never change after bind returns.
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
import com.bradaria.sdkplay.open.view.UnderLineEditText;

/**
 * Holds the views of R.layout.bradaria_realname_act. An instance exists only when all eight ids
 * resolve, so no field is null.
 */
public final class BradariaRealnameActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnAddictionEnsure;

  @NonNull
  public final Button close;

  @NonNull
  public final UnderLineEditText bradariaIdnumber;

  @NonNull
  public final UnderLineEditText bradariaRealname;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView realNameDec;

  @NonNull
  public final TextView tips;

  private BradariaRealnameActBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull Button btnAddictionEnsure, @NonNull Button close,
      @NonNull UnderLineEditText bradariaIdnumber, @NonNull UnderLineEditText bradariaRealname,
      @NonNull TextView loginTitle, @NonNull TextView realNameDec, @NonNull TextView tips) {
    this.rootView = rootView;
    this.back = back;
    this.btnAddictionEnsure = btnAddictionEnsure;
    this.close = close;
    this.bradariaIdnumber = bradariaIdnumber;
    this.bradariaRealname = bradariaRealname;
    this.loginTitle = loginTitle;
    this.realNameDec = realNameDec;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaRealnameActBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes from XML take effect only once the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaRealnameActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below does the attaching, so a true attachToParent needs a non-null parent or it
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.bradaria_realname_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaRealnameActBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set for the error message.
    int id;
    // Lookups run back, btn_addiction_ensure, close, bradaria_idnumber, bradaria_realname,
    // loginTitle, realNameDec, tips. If both close and tips are missing, close is reported because
    // the block exits there first.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_addiction_ensure;
      Button btnAddictionEnsure = rootView.findViewById(id);
      if (btnAddictionEnsure == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.bradaria_idnumber;
      // bradaria_idnumber and bradaria_realname must both be UnderLineEditText views. Any other
      // type throws ClassCastException on assignment.
      UnderLineEditText bradariaIdnumber = rootView.findViewById(id);
      if (bradariaIdnumber == null) {
        break missingId;
      }

      id = R.id.bradaria_realname;
      UnderLineEditText bradariaRealname = rootView.findViewById(id);
      if (bradariaRealname == null) {
        break missingId;
      }

      id = R.id.loginTitle;
      TextView loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.realNameDec;
      TextView realNameDec = rootView.findViewById(id);
      if (realNameDec == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after all
      // eight children resolve.
      return new BradariaRealnameActBinding((LinearLayout) rootView, back, btnAddictionEnsure,
          close, bradariaIdnumber, bradariaRealname, loginTitle, realNameDec, tips);
    }
    // getResourceName turns the failing id into a package:id/entry name, and throws
    // Resources.NotFoundException if the resources do not contain that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
