/*
 * Binds the bradaria_select_account_dialog layout, whose only required child is a ListView, to a
 * typed field. inflate creates the tree and delegates to bind. bind checks for the list and either
 * builds the binding or throws a NullPointerException carrying the list's resource name.
 */
package com.bradaria.sdkplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaria.sdkplay.R;

public final class BradariaSelectAccountDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind checks this list for null before constructing the binding, so the field is never null.
   */
  @NonNull
  public final ListView lvAccountSelect;

  private BradariaSelectAccountDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvAccountSelect) {
    this.rootView = rootView;
    this.lvAccountSelect = lvAccountSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaSelectAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaSelectAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching keeps root as the dialog layout itself while still
    // taking layout params from the parent.
    View root = inflater.inflate(R.layout.bradaria_select_account_dialog, parent, false);
    // If attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaSelectAccountDialogBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, report it by its resource name.
    int id;
    missingId: {
      id = R.id.lv_account_select;
      ListView lvAccountSelect = rootView.findViewById(id);
      if (lvAccountSelect == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new BradariaSelectAccountDialogBinding((LinearLayout) rootView, lvAccountSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
