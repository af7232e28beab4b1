/*
 * Gives typed access to a message dialog layout's two buttons and one text view. inflate creates
 * the tree and passes it to bind. bind checks close, messageClose and tvAaMsg in that order, then
 * either builds the binding or throws a NullPointerException naming the first absent id.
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
 * Binding for R.layout.bradaria_message_dialog. bind only constructs it once close, messageClose
 * and tvAaMsg have all been found, so the fields are never null.
 */
public final class BradariaMessageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final Button messageClose;

  @NonNull
  public final TextView tvAaMsg;

  private BradariaMessageDialogBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull Button messageClose, @NonNull TextView tvAaMsg) {
    this.rootView = rootView;
    this.close = close;
    this.messageClose = messageClose;
    this.tvAaMsg = tvAaMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bradaria_message_dialog, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaMessageDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.messageClose;
      Button messageClose = rootView.findViewById(id);
      if (messageClose == null) {
        break missingId;
      }

      id = R.id.tv_aa_msg;
      TextView tvAaMsg = rootView.findViewById(id);
      if (tvAaMsg == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed, so a wrong root type
      // shows up as a ClassCastException rather than the missing-view error.
      return new BradariaMessageDialogBinding((LinearLayout) rootView, close, messageClose,
          tvAaMsg);
    }
    // id here is whichever lookup broke out; for example, it is R.id.messageClose when close
    // exists but messageClose does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
