/*
 * Wraps an inflated bradaria_bind_guest_user_act view tree so callers reach its ten child views
 * through typed fields instead of repeated lookups. Both inflate overloads end in bind(), which
 * looks up each child by id in a fixed order and calls the constructor only after all are found. A
 * binding therefore exists only when every view was present. getRoot() hands back the same
 * LinearLayout that bind() received.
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
 * Holds the views of the bradaria_bind_guest_user_act layout. Only bind() calls the private
 * constructor, and it checks every view first, so each field is non-null once an instance exists.
 */
public final class BradariaBindGuestUserActBinding implements ViewBinding {
  /**
   * The view passed to bind(); it is kept private and exposed only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allBindLayout;

  @NonNull
  public final TextView bindGuestUserContent;

  @NonNull
  public final TextView bindGuestUserTitle;

  @NonNull
  public final Button close;

  @NonNull
  public final Button confirm;

  @NonNull
  public final Button phoneBind;

  @NonNull
  public final Button qqBind;

  @NonNull
  public final RelativeLayout qqBindLayout;

  @NonNull
  public final Button wechatBind;

  @NonNull
  public final RelativeLayout wechatBindLayout;

  /**
   * Only stores references; all lookups and null checks happen in bind() before this runs.
   */
  private BradariaBindGuestUserActBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allBindLayout, @NonNull TextView bindGuestUserContent,
      @NonNull TextView bindGuestUserTitle, @NonNull Button close, @NonNull Button confirm,
      @NonNull Button phoneBind, @NonNull Button qqBind, @NonNull RelativeLayout qqBindLayout,
      @NonNull Button wechatBind, @NonNull RelativeLayout wechatBindLayout) {
    this.rootView = rootView;
    this.allBindLayout = allBindLayout;
    this.bindGuestUserContent = bindGuestUserContent;
    this.bindGuestUserTitle = bindGuestUserTitle;
    this.close = close;
    this.confirm = confirm;
    this.phoneBind = phoneBind;
    this.qqBind = qqBind;
    this.qqBindLayout = qqBindLayout;
    this.wechatBind = wechatBind;
    this.wechatBindLayout = wechatBindLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaBindGuestUserActBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so its layout_width
    // and layout_height attributes are dropped and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaBindGuestUserActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself rather than parent; parent
    // is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.bradaria_bind_guest_user_act, parent, false);
    // When attachToParent is true, parent must be non-null, or addView below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaBindGuestUserActBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // findViewById also matches rootView itself and returns the first match in a depth-first
    // search, so a duplicated id binds whichever view comes first.
    missingId: {
      id = R.id.all_bind_layout;
      LinearLayout allBindLayout = rootView.findViewById(id);
      if (allBindLayout == null) {
        break missingId;
      }

      id = R.id.bind_guest_user_content;
      TextView bindGuestUserContent = rootView.findViewById(id);
      if (bindGuestUserContent == null) {
        break missingId;
      }

      id = R.id.bind_guest_user_title;
      TextView bindGuestUserTitle = rootView.findViewById(id);
      if (bindGuestUserTitle == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.phone_bind;
      Button phoneBind = rootView.findViewById(id);
      if (phoneBind == null) {
        break missingId;
      }

      id = R.id.qq_bind;
      Button qqBind = rootView.findViewById(id);
      if (qqBind == null) {
        break missingId;
      }

      id = R.id.qq_bind_layout;
      RelativeLayout qqBindLayout = rootView.findViewById(id);
      if (qqBindLayout == null) {
        break missingId;
      }

      id = R.id.wechat_bind;
      Button wechatBind = rootView.findViewById(id);
      if (wechatBind == null) {
        break missingId;
      }

      id = R.id.wechat_bind_layout;
      RelativeLayout wechatBindLayout = rootView.findViewById(id);
      if (wechatBindLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind() is not a LinearLayout, for
      // example when a child view is passed instead of the layout root.
      return new BradariaBindGuestUserActBinding((LinearLayout) rootView, allBindLayout,
          bindGuestUserContent, bindGuestUserTitle, close, confirm, phoneBind, qqBind, qqBindLayout,
          wechatBind, wechatBindLayout);
    }
    // The check order decides which id is reported: if both close and confirm are absent, id still
    // holds R.id.close when the block is left. getResourceName gives a name of the form
    // package:id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
