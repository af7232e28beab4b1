/*
 * Binds the bradaria_bind_act layout to typed fields: a root RelativeLayout with a back icon, a
 * close Button, a container FrameLayout, a title, a header layout and a switch TextView. inflate
 * creates the view tree and passes it to bind, which callers may also use directly on an existing
 * root. bind checks the six children in a fixed order and builds the object only when all are
 * found.
 */
package com.bradaria.sdkplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaria.sdkplay.R;

public final class BradariaBindActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button close;

  @NonNull
  public final FrameLayout flBindingContainer;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final RelativeLayout rlBindingHead;

  @NonNull
  public final TextView tvBindingSwitch;

  private BradariaBindActBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull Button close, @NonNull FrameLayout flBindingContainer,
      @NonNull TextView loginTitle, @NonNull RelativeLayout rlBindingHead,
      @NonNull TextView tvBindingSwitch) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.flBindingContainer = flBindingContainer;
    this.loginTitle = loginTitle;
    this.rlBindingHead = rlBindingHead;
    this.tvBindingSwitch = tvBindingSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BradariaBindActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradariaBindActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand when attachToParent is true, so parent cannot be null
    // then.
    View root = inflater.inflate(R.layout.bradaria_bind_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradariaBindActBinding bind(@NonNull View rootView) {
    int id;
    // Order is back, close, fl_binding_container, loginTitle, rl_binding_head, tv_binding_switch.
    // A missing view stops the search at once with id set to that view; if only tv_binding_switch
    // is absent, the first five are found and the exception names the tv_binding_switch resource.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fl_binding_container;
      FrameLayout flBindingContainer = rootView.findViewById(id);
      if (flBindingContainer == null) {
        break missingId;
      }

      id = R.id.loginTitle;
      TextView loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.rl_binding_head;
      RelativeLayout rlBindingHead = rootView.findViewById(id);
      if (rlBindingHead == null) {
        break missingId;
      }

      id = R.id.tv_binding_switch;
      TextView tvBindingSwitch = rootView.findViewById(id);
      if (tvBindingSwitch == null) {
        break missingId;
      }

      // Unlike most layouts here, this root is cast to RelativeLayout, so the layout's top element
      // must be one.
      return new BradariaBindActBinding((RelativeLayout) rootView, back, close,
          flBindingContainer, loginTitle, rlBindingHead, tvBindingSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
