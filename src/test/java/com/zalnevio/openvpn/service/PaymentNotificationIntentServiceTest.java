/*
 * Tests the top-up notification and Google Pay checkout together. It covers the service reposting
 * the notification for a chosen price, the notification's buttons launching the service and
 * CheckoutActivity, and both outcomes of CheckoutActivity. A cancelled payment toasts and posts
 * the notification with its price marked, and a paid one records the matching plan through the
 * backend. Posted notifications are checked by applying their RemoteViews to real views.
 */
package com.zalnevio.openvpn.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.google.android.gms.wallet.GooglePayActivity;
import com.zalnevio.openvpn.Backend;
import com.zalnevio.openvpn.R;
import com.zalnevio.openvpn.activity.CheckoutActivity;
import com.zalnevio.openvpn.utils.Utils;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Google Pay checkout and the top-up notification that the service posts. */
@RunWith(RobolectricTestRunner.class)
public class PaymentNotificationIntentServiceTest {
    /**
     * Same text as Notifications.ACTION_SELECT_PRICE; the price is appended to it.
     */
    private static final String SELECT_PRICE = "com.google.android.gms.samples.wallet.SELECT_PRICE";
    private final Context context = RuntimeEnvironment.getApplication();

    private View postedNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is fixed, so each post replaces the last and only one entry is
        // present.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Inflates the custom content view so its buttons can be read and clicked.
        return notification.contentView.apply(context, new FrameLayout(context));
    }

    @Test
    public void selectingAPriceRepostsTheNotificationWithItMarked() {
        PaymentNotificationIntentService service = Robolectric.buildService(PaymentNotificationIntentService.class).create().get();
        // Called directly on the test thread instead of through startService, with 2.99 as the
        // chosen price.
        service.onHandleIntent(new Intent(SELECT_PRICE + "2.99"));
        shadowOf(Looper.getMainLooper()).idle();

        View view = postedNotification();
        // 2.99 is PRICES[1], so it is shown on the second option button.
        Button chosen = view.findViewById(R.id.buttonOption2);
        Button other = view.findViewById(R.id.buttonOption1);
        assertEquals("$ 2.99", chosen.getText().toString());
        assertEquals(context.getColor(R.color.colorWhite), chosen.getCurrentTextColor());
        assertEquals(context.getColor(R.color.colorBlackLight), other.getCurrentTextColor());

        // Each option's pending intent starts the service with that option's price, so option 1
        // asks for 3.45.
        other.performClick();
        assertEquals(SELECT_PRICE + "3.45", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        // The Google Pay button opens CheckoutActivity with the price that was marked.
        view.findViewById(R.id.googlePayButton).performClick();
        Intent checkout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("2.99", checkout.getStringExtra("price"));
    }

    @Test
    public void unpaidCheckoutShowsAToastAndPostsTheNotification() {
        // Without a price extra, CheckoutActivity falls back to Utils.planPrice, and 3.45 turns
        // into "3.45".
        Utils.planPrice = 3.45;
        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
        assertEquals("$ 3.45", ((TextView) activity.findViewById(R.id.txt_price)).getText().toString());
        activity.findViewById(R.id.googlePayButton).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GooglePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3.45", pay.getStringExtra("price"));

        // A cancelled result toasts and reposts the notification, so option 1, which shows 3.45,
        // is drawn marked.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_CANCELED, null);
        assertEquals("The payment was not made.", ShadowToast.getTextOfLatestToast());
        assertEquals(context.getColor(R.color.colorWhite),
                ((TextView) postedNotification().findViewById(R.id.buttonOption1)).getCurrentTextColor());
    }

    @Test
    public void paidCheckoutRecordsThePlanOfItsPrice() throws Exception {
        // A registered user is signed in first so the purchase can be recorded for it.
        Backend.signIn();
        Intent fromNotification = new Intent(context, CheckoutActivity.class).putExtra("price", "2.55");
        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class, fromNotification).setup().get();
        assertEquals("$ 2.55", ((TextView) activity.findViewById(R.id.txt_price)).getText().toString());
        activity.findViewById(R.id.googlePayButton).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;

        // RESULT_OK sends index 2 of PRICES for 2.55, which is recorded as SIX_MONTHS with an
        // expiry six months from today.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent());
        assertEquals("Purchase completed.", Backend.await(ShadowToast::getTextOfLatestToast));
        assertTrue(activity.isFinishing());
        assertEquals("SIX_MONTHS", Utils.preference.getUserInfo().planType);
        assertEquals(LocalDate.now().plusMonths(6).toString(), Utils.preference.getUserInfo().expDate);
    }
}
