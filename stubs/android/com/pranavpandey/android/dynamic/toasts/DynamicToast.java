// Stand-in for the dynamic-toasts library, which no registry here serves: a plain Toast with the
// text, the icon and colours left out.
package com.pranavpandey.android.dynamic.toasts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

public class DynamicToast {
    public static Toast make(Context context, CharSequence text, Drawable icon, int tintColor,
            int backgroundColor) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
