/*
 * Gives typed access to a layout whose root is a FrameLayout holding three TextViews found by id.
 * bind casts the root to FrameLayout for the bradariaNoticeBindfl field, then looks up
 * bradaria_notice_nobindone, nobindthree and nobindtwo in that order. The first one missing ends
 * bind with a NullPointerException naming it.
 */
package com.bradaria.sdkplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaria.sdkplay.R;

/**
 * Binding for R.layout.bradaria_notice_bind, whose root is a FrameLayout. bradariaNoticeBindfl is
 * that same root view under its own name, not a child.
 */
public final class BradariaNoticeBindBinding implements ViewBinding {
  /**
   * Holds the same instance as bradariaNoticeBindfl; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bradariaNoticeBindfl;

  @NonNull
  public final TextView bradariaNoticeNobindone;

  @NonNull
  public final TextView bradariaNoticeNobindthree;

  @NonNull
  public final TextView bradariaNoticeNobindtwo;

  /**
   * Receives the root twice, once as rootView and once as bradariaNoticeBindfl, so both fields
   * point at one object.
   */
  private BradariaNoticeBindBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bradariaNoticeBindfl, @NonNull TextView bradariaNoticeNobindone,
      @NonNull TextView bradariaNoticeNobindthree, @NonNull TextView bradariaNoticeNobindtwo) {
    this.rootView = rootView;
    this.bradariaNoticeBindfl = bradariaNoticeBindfl;
    this.bradariaNoticeNobindone = bradariaNoticeNobindone;
    this.bradariaNoticeNobindthree = bradariaNoticeNobindthree;
    this.bradariaNoticeNobindtwo = bradariaNoticeNobindtwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaNoticeBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaNoticeBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind sees the layout's own FrameLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.bradaria_notice_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaNoticeBindBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws a
      // ClassCastException here, ahead of any missing-view error.
      FrameLayout bradariaNoticeBindfl = (FrameLayout) rootView;

      id = R.id.bradaria_notice_nobindone;
      TextView bradariaNoticeNobindone = rootView.findViewById(id);
      if (bradariaNoticeNobindone == null) {
        break missingId;
      }

      id = R.id.bradaria_notice_nobindthree;
      TextView bradariaNoticeNobindthree = rootView.findViewById(id);
      if (bradariaNoticeNobindthree == null) {
        break missingId;
      }

      id = R.id.bradaria_notice_nobindtwo;
      TextView bradariaNoticeNobindtwo = rootView.findViewById(id);
      if (bradariaNoticeNobindtwo == null) {
        break missingId;
      }

      // The same cast as at the start of the block on the same object, so it cannot fail at this
      // point.
      return new BradariaNoticeBindBinding((FrameLayout) rootView, bradariaNoticeBindfl,
          bradariaNoticeNobindone, bradariaNoticeNobindthree, bradariaNoticeNobindtwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
