/*
 * Checks generated view bindings against real inflated layouts. It confirms that each binding's
 * fields are the right views, that attaching to a parent adds the row, and that the nested Google
 * Pay button binding is reachable from the notification layout. It also confirms that binding a
 * view without a required child throws a NullPointerException naming the first missing id.
 */
package com.zalnevio.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.zalnevio.openvpn.databinding.LayoutRightNavigationBinding;
import com.zalnevio.openvpn.databinding.NotificationTopUpAccountBinding;
import com.zalnevio.openvpn.databinding.ServerListViewBinding;
import com.zalnevio.openvpn.databinding.ToolBarBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void layoutsInflateAndBindTheirViews() {
        // The AppCompat Toolbar needs an AppCompat theme to inflate, so the theme is set before
        // any layout.
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        ToolBarBinding toolBar = ToolBarBinding.inflate(inflater);
        // The toolbar is the layout's root, so the binding's root and its toolbar field are the
        // same view.
        assertSame(toolBar.getRoot(), toolBar.toolbar);
        assertEquals(R.id.titleTv, toolBar.titleTv.getId());
        assertEquals(R.id.serverListRv, LayoutRightNavigationBinding.inflate(inflater).serverListRv.getId());
        LinearLayout parent = new LinearLayout(context);
        ServerListViewBinding row = ServerListViewBinding.inflate(inflater, parent, true);
        // With attachToParent true, the inflated row becomes the parent's first child.
        assertSame(parent.getChildAt(0), row.serverItemLayout);
        NotificationTopUpAccountBinding notification = NotificationTopUpAccountBinding.inflate(inflater);
        assertEquals(R.id.googlePayButton, notification.googlePayButton.getRoot().getId());
        // The included Google Pay button is bound through its own binding, whose root is the
        // Button.
        assertEquals("Google Pay", notification.googlePayButton.getRoot().getText().toString());
    }

    @Test
    public void aMissingViewThrowsTheExceptionThatNamesIt() {
        try {
            // An empty Toolbar has none of the children, so the lookup fails at navbar_pay, the
            // first one checked.
            ToolBarBinding.bind(new Toolbar(context));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.zalnevio.openvpn:id/navbar_pay", e.getMessage());
        }
        try {
            NotificationTopUpAccountBinding.bind(new LinearLayout(context));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.zalnevio.openvpn:id/buttonOption1", e.getMessage());
        }
    }
}
