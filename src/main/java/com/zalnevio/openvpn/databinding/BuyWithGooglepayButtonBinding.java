package com.zalnevio.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnevio.openvpn.R;

/**
 * Binds buy_with_googlepay_button, whose root is the Button itself and holds no other views.
 */
public final class BuyWithGooglepayButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private BuyWithGooglepayButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyWithGooglepayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyWithGooglepayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the Button itself. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.buy_with_googlepay_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyWithGooglepayButtonBinding bind(@NonNull View rootView) {
    // There is no lookup: the root is the button, and a null root is the only missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BuyWithGooglepayButtonBinding((Button) rootView);
  }
}
