/*
 * Wraps an inflated right-navigation layout and exposes its server list RecyclerView as a typed
 * field. Callers either inflate the layout through `inflate`, which then hands off to `bind`, or
 * pass an existing view straight to `bind`. `bind` looks the RecyclerView up by id and fails fast
 * with a named id if it is absent.
 */
package com.zalnevio.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnevio.openvpn.R;

public final class LayoutRightNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView serverListRv;

  private LayoutRightNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView serverListRv) {
    this.rootView = rootView;
    this.serverListRv = serverListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRightNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRightNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so `parent` only supplies layout params.
    // Attaching is done by hand afterwards so that `bind` always receives the layout's own root
    // view.
    View root = inflater.inflate(R.layout.layout_right_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRightNavigationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the `return` while `id` still holds the
    // id that was not found.
    missingId: {
      id = R.id.serverListRv;
      RecyclerView serverListRv = rootView.findViewById(id);
      if (serverListRv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LayoutRightNavigationBinding((LinearLayout) rootView, serverListRv);
    }
    // The resource name turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
