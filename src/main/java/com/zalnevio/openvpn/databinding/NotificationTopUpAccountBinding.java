/*
 * Binds the top-up notification layout: three option buttons, a pay-other button, a text and a
 * title, plus a nested Google Pay button binding. `inflate` builds the layout without attaching
 * it, optionally adds it to the parent, then calls `bind`. `bind` checks the children one by one
 * in field order and stops at the first missing one. It throws a NullPointerException naming that
 * id, so a layout missing several views reports only the first of them in that order.
 */
package com.zalnevio.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnevio.openvpn.R;

public final class NotificationTopUpAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOption1;

  @NonNull
  public final Button buttonOption2;

  @NonNull
  public final Button buttonOption3;

  @NonNull
  public final Button buttonPayOther;

  /**
   * This is a nested binding, not a View. Its own `bind` is given the included sub-layout's root
   * view.
   */
  @NonNull
  public final BuyWithGooglepayButtonBinding googlePayButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private NotificationTopUpAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonOption1, @NonNull Button buttonOption2, @NonNull Button buttonOption3,
      @NonNull Button buttonPayOther, @NonNull BuyWithGooglepayButtonBinding googlePayButton,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonOption1 = buttonOption1;
    this.buttonOption2 = buttonOption2;
    this.buttonOption3 = buttonOption3;
    this.buttonPayOther = buttonPayOther;
    this.googlePayButton = googlePayButton;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTopUpAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTopUpAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `false` keeps the inflater from attaching the view, so `attachToParent` alone decides
    // whether `addView` runs.
    View root = inflater.inflate(R.layout.notification_top_up_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTopUpAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets `id` before searching, so the message after the block names exactly the
    // view that was not found.
    missingId: {
      id = R.id.buttonOption1;
      Button buttonOption1 = rootView.findViewById(id);
      if (buttonOption1 == null) {
        break missingId;
      }

      id = R.id.buttonOption2;
      Button buttonOption2 = rootView.findViewById(id);
      if (buttonOption2 == null) {
        break missingId;
      }

      id = R.id.buttonOption3;
      Button buttonOption3 = rootView.findViewById(id);
      if (buttonOption3 == null) {
        break missingId;
      }

      id = R.id.buttonPayOther;
      Button buttonPayOther = rootView.findViewById(id);
      if (buttonPayOther == null) {
        break missingId;
      }

      id = R.id.googlePayButton;
      // The included layout is found as a plain View and only then handed to
      // BuyWithGooglepayButtonBinding.bind. Any checks inside that call happen before `text` and
      // `title` are looked up.
      View googlePayButton = rootView.findViewById(id);
      if (googlePayButton == null) {
        break missingId;
      }
      BuyWithGooglepayButtonBinding binding_googlePayButton = BuyWithGooglepayButtonBinding.bind(googlePayButton);

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new NotificationTopUpAccountBinding((LinearLayout) rootView, buttonOption1,
          buttonOption2, buttonOption3, buttonPayOther, binding_googlePayButton, text, title);
    }
    // The message is reached only through a `break`. `id` is then always the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
