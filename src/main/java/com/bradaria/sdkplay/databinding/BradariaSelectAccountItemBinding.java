/*
 * Binds one bradaria_select_account_item layout, a RelativeLayout root holding two images and two
 * text views, to typed fields. A binding is made either through inflate, which inflates and then
 * delegates to bind, or through bind on a view that already exists. Passing a parent with
 * attachToParent false yields an unattached view that still carries the parent's layout params.
 */
package com.bradaria.sdkplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaria.sdkplay.R;

public final class BradariaSelectAccountItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAccountDelete;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvLastLoginTime;

  private BradariaSelectAccountItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAccountDelete, @NonNull ImageView ivUserHead,
      @NonNull TextView tvAccountName, @NonNull TextView tvLastLoginTime) {
    this.rootView = rootView;
    this.ivAccountDelete = ivAccountDelete;
    this.ivUserHead = ivUserHead;
    this.tvAccountName = tvAccountName;
    this.tvLastLoginTime = tvLastLoginTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaSelectAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaSelectAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params here; attaching is decided by the flag below, so
    // the value passed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.bradaria_select_account_item, parent, false);
    // This branch dereferences parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaSelectAccountItemBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first, so a break leaves the id of the child that was not found. The
    // checks run in field order, from iv_account_delete to tv_last_login_time.
    missingId: {
      id = R.id.iv_account_delete;
      ImageView ivAccountDelete = rootView.findViewById(id);
      if (ivAccountDelete == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      ImageView ivUserHead = rootView.findViewById(id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_last_login_time;
      TextView tvLastLoginTime = rootView.findViewById(id);
      if (tvLastLoginTime == null) {
        break missingId;
      }

      // The constructor runs only after all four children are found. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new BradariaSelectAccountItemBinding((RelativeLayout) rootView, ivAccountDelete,
          ivUserHead, tvAccountName, tvLastLoginTime);
    }
    // The resource name gives the missing child's id as written in the layout, not as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
