/*
 * Gives typed access to the ten child views of R.layout.bradaria_pay_act. Both inflate methods
 * build the view tree, optionally add it to a parent, and pass the root to bind. bind looks up
 * each required id in a fixed order and calls the private constructor only once all ten are found.
 * Callers then read the final public fields and use getRoot as the view to show; no field can be
 * reassigned after construction.
 */
package com.bradaria.sdkplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaria.sdkplay.R;

/**
 * Holds the views of R.layout.bradaria_pay_act. An instance is built only after bind has found
 * every listed id, so none of these fields is ever null.
 */
public final class BradariaPayActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aliPayLayout;

  @NonNull
  public final Button alipayBtn;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView payCost;

  @NonNull
  public final Button qpayBtn;

  @NonNull
  public final RelativeLayout qqPayLayout;

  @NonNull
  public final Button wechatBtn;

  @NonNull
  public final RelativeLayout wechatPayLayout;

  private BradariaPayActBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout aliPayLayout, @NonNull Button alipayBtn, @NonNull Button close,
      @NonNull TextView itemName, @NonNull TextView loginTitle, @NonNull TextView payCost,
      @NonNull Button qpayBtn, @NonNull RelativeLayout qqPayLayout, @NonNull Button wechatBtn,
      @NonNull RelativeLayout wechatPayLayout) {
    this.rootView = rootView;
    this.aliPayLayout = aliPayLayout;
    this.alipayBtn = alipayBtn;
    this.close = close;
    this.itemName = itemName;
    this.loginTitle = loginTitle;
    this.payCost = payCost;
    this.qpayBtn = qpayBtn;
    this.qqPayLayout = qqPayLayout;
    this.wechatBtn = wechatBtn;
    this.wechatPayLayout = wechatPayLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaPayActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the inflater builds no LayoutParams from the root's layout_
    // attributes until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaPayActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type;
    // attaching is left to addView below. When attachToParent is true, parent must not be null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bradaria_pay_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the same lookups and checks apply whether or not the view was
    // added to a parent.
    return bind(root);
  }

  @NonNull
  public static BradariaPayActBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set for the error message.
    int id;
    // Lookups run in the order below, so only the first missing id is reported. For example, if
    // ali_pay_layout is present but alipayBtn is absent, id holds R.id.alipayBtn when the block
    // exits.
    missingId: {
      id = R.id.ali_pay_layout;
      RelativeLayout aliPayLayout = rootView.findViewById(id);
      if (aliPayLayout == null) {
        break missingId;
      }

      id = R.id.alipayBtn;
      Button alipayBtn = rootView.findViewById(id);
      if (alipayBtn == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.loginTitle;
      TextView loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.pay_cost;
      TextView payCost = rootView.findViewById(id);
      if (payCost == null) {
        break missingId;
      }

      id = R.id.qpayBtn;
      Button qpayBtn = rootView.findViewById(id);
      if (qpayBtn == null) {
        break missingId;
      }

      id = R.id.qq_pay_layout;
      RelativeLayout qqPayLayout = rootView.findViewById(id);
      if (qqPayLayout == null) {
        break missingId;
      }

      id = R.id.wechatBtn;
      Button wechatBtn = rootView.findViewById(id);
      if (wechatBtn == null) {
        break missingId;
      }

      id = R.id.wechat_pay_layout;
      RelativeLayout wechatPayLayout = rootView.findViewById(id);
      if (wechatPayLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new BradariaPayActBinding((LinearLayout) rootView, aliPayLayout, alipayBtn, close,
          itemName, loginTitle, payCost, qpayBtn, qqPayLayout, wechatBtn, wechatPayLayout);
    }
    // getResourceName gives a name of the form package:id/entry, so the exception message names
    // the missing id; an id the resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
