/*
 * Binds the bradaria_bind_guest_message_dialog layout to typed fields: a root LinearLayout, three
 * Buttons and a message TextView. inflate builds the view tree and hands it to bind, which can
 * also wrap a root the caller already has. bind fails on the first required view it cannot find.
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

public final class BradariaBindGuestMessageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final Button guestGoBind;

  @NonNull
  public final Button guestMessageClose;

  @NonNull
  public final TextView guestTvAaMsg;

  private BradariaBindGuestMessageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button close, @NonNull Button guestGoBind, @NonNull Button guestMessageClose,
      @NonNull TextView guestTvAaMsg) {
    this.rootView = rootView;
    this.close = close;
    this.guestGoBind = guestGoBind;
    this.guestMessageClose = guestMessageClose;
    this.guestTvAaMsg = guestTvAaMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaBindGuestMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaBindGuestMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent.addView runs after inflation, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.bradaria_bind_guest_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaBindGuestMessageDialogBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up as close, guest_go_bind, guest_messageClose, guest_tv_aa_msg. The first
    // miss breaks out with id pointing at it; for example, a missing guest_messageClose yields a
    // message with that resource name and guest_tv_aa_msg is not checked.
    missingId: {
      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.guest_go_bind;
      Button guestGoBind = rootView.findViewById(id);
      if (guestGoBind == null) {
        break missingId;
      }

      id = R.id.guest_messageClose;
      Button guestMessageClose = rootView.findViewById(id);
      if (guestMessageClose == null) {
        break missingId;
      }

      id = R.id.guest_tv_aa_msg;
      TextView guestTvAaMsg = rootView.findViewById(id);
      if (guestTvAaMsg == null) {
        break missingId;
      }

      // All four views were found. The cast requires the root to be a LinearLayout.
      return new BradariaBindGuestMessageDialogBinding((LinearLayout) rootView, close, guestGoBind,
          guestMessageClose, guestTvAaMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
