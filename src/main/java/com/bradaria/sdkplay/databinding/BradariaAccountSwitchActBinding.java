/*
 * Binds the bradaria_account_switch_act layout to typed fields: a root LinearLayout, a close
 * Button and three RelativeLayouts for the switch rows. inflate builds the view tree and passes it
 * to bind, which callers can also use on an existing root. bind finds each required view in a
 * fixed order and fails on the first one that is missing.
 */
package com.bradaria.sdkplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaria.sdkplay.R;

public final class BradariaAccountSwitchActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final RelativeLayout rlSwitchBind;

  @NonNull
  public final RelativeLayout rlSwitchCheckout;

  @NonNull
  public final RelativeLayout rlSwitchModify;

  private BradariaAccountSwitchActBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull RelativeLayout rlSwitchBind, @NonNull RelativeLayout rlSwitchCheckout,
      @NonNull RelativeLayout rlSwitchModify) {
    this.rootView = rootView;
    this.close = close;
    this.rlSwitchBind = rlSwitchBind;
    this.rlSwitchCheckout = rlSwitchCheckout;
    this.rlSwitchModify = rlSwitchModify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaAccountSwitchActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaAccountSwitchActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added by hand when attachToParent is
    // true; a null parent with true throws.
    View root = inflater.inflate(R.layout.bradaria_account_switch_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaAccountSwitchActBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order close, rl_switch_bind, rl_switch_checkout, rl_switch_modify,
    // and the block is left at the first one missing. For example, if close is found but
    // rl_switch_bind is not, id holds R.id.rl_switch_bind, the exception names that resource, and
    // the last two views are never looked up.
    missingId: {
      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rl_switch_bind;
      RelativeLayout rlSwitchBind = rootView.findViewById(id);
      if (rlSwitchBind == null) {
        break missingId;
      }

      id = R.id.rl_switch_checkout;
      RelativeLayout rlSwitchCheckout = rootView.findViewById(id);
      if (rlSwitchCheckout == null) {
        break missingId;
      }

      id = R.id.rl_switch_modify;
      RelativeLayout rlSwitchModify = rootView.findViewById(id);
      if (rlSwitchModify == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must be a LinearLayout for this cast
      // to succeed.
      return new BradariaAccountSwitchActBinding((LinearLayout) rootView, close, rlSwitchBind,
          rlSwitchCheckout, rlSwitchModify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
