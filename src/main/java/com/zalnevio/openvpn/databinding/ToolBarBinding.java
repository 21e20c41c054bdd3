/*
 * Binds the toolbar layout, whose root is itself a Toolbar, exposing a pay icon, a right-hand
 * navigation button and a title text. `inflate` builds the view detached and optionally attaches
 * it, then calls `bind`. `bind` checks the three children in order and throws on the first one it
 * cannot find.
 */
package com.zalnevio.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zalnevio.openvpn.R;

public final class ToolBarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView navbarPay;

  @NonNull
  public final ImageButton navbarRight;

  @NonNull
  public final TextView titleTv;

  /**
   * The same object as `rootView`, exposed publicly because `getRoot` is the only other way to
   * reach it.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolBarBinding(@NonNull Toolbar rootView, @NonNull ImageView navbarPay,
      @NonNull ImageButton navbarRight, @NonNull TextView titleTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.navbarPay = navbarPay;
    this.navbarRight = navbarRight;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching here keeps `bind` working on the toolbar root rather than on the parent.
    View root = inflater.inflate(R.layout.tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ids use underscores (`navbar_pay`, `navbar_right`), while the fields are
      // camel-case. Renaming an id in the layout means updating these lookups.
      id = R.id.navbar_pay;
      ImageView navbarPay = rootView.findViewById(id);
      if (navbarPay == null) {
        break missingId;
      }

      id = R.id.navbar_right;
      ImageButton navbarRight = rootView.findViewById(id);
      if (navbarRight == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose root is not a Toolbar fails with
      // ClassCastException, not the missing-id exception.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolBarBinding((Toolbar) rootView, navbarPay, navbarRight, titleTv, toolbar);
    }
    // The message names only the first id that failed, in the order `navbar_pay`, `navbar_right`,
    // `titleTv`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
