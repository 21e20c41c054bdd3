/*
 * Builds and posts the single top-up notification as custom RemoteViews: three price buttons, a
 * Google Pay button and a button to the plan screen. The option whose price equals the given one
 * is drawn blue with white text, and the others white with dark text. A price that matches none
 * leaves every option unmarked. Tapping an option sends PaymentNotificationIntentService an action
 * ending in that price, so the notification can be reposted with another choice.
 */
package com.zalnevio.openvpn.payment;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.zalnevio.openvpn.R;
import com.zalnevio.openvpn.activity.CheckoutActivity;
import com.zalnevio.openvpn.service.PaymentNotificationIntentService;
import com.zalnevio.openvpn.view.PlanActivity;

public class Notifications {
    public static final String ACTION_SELECT_PRICE = "com.google.android.gms.samples.wallet.SELECT_PRICE";
    // The plan prices as PlanActivity sets them: monthly, three months, six months
    public static final String[] PRICES = {"3.45", "2.99", "2.55"};
    /**
     * Parallel to PRICES: OPTIONS[i] is the button that shows PRICES[i].
     */
    private static final int[] OPTIONS = {R.id.buttonOption1, R.id.buttonOption2, R.id.buttonOption3};
    private static final String CHANNEL_ID = "payment";
    /**
     * A fixed id means each post replaces the previous notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * FLAG_UPDATE_CURRENT matters for the checkout intent: extras do not make pending intents
     * distinct, so without it a repost would keep the first price.
     */
    private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    /**
     * Posts the top-up notification with the option of the given price marked.
     */
    public static void triggerPaymentNotification(Context context, String price) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists is allowed, so this runs on every post.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Payments", NotificationManager.IMPORTANCE_DEFAULT));

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_top_up_account);
        views.setTextViewText(R.id.title, "Top up your account");
        views.setTextViewText(R.id.text, "Choose a plan and pay with Google Pay.");
        for (int i = 0; i < OPTIONS.length; i++) {
            boolean chosen = PRICES[i].equals(price);
            views.setTextViewText(OPTIONS[i], "$ " + PRICES[i]);
            views.setInt(OPTIONS[i], "setBackgroundResource", chosen ? R.drawable.button_plan_blue : R.drawable.button_plan_white);
            views.setTextColor(OPTIONS[i], context.getColor(chosen ? R.color.colorWhite : R.color.colorBlackLight));
            // For example ACTION_SELECT_PRICE followed by "2.99"; the distinct action and request
            // code i keep the three service intents apart.
            Intent select = new Intent(context, PaymentNotificationIntentService.class).setAction(ACTION_SELECT_PRICE + PRICES[i]);
            views.setOnClickPendingIntent(OPTIONS[i], PendingIntent.getService(context, i, select, FLAGS));
        }
        Intent checkout = new Intent(context, CheckoutActivity.class).putExtra("price", price);
        views.setOnClickPendingIntent(R.id.googlePayButton, PendingIntent.getActivity(context, 0, checkout, FLAGS));
        Intent plan = new Intent(context, PlanActivity.class);
        views.setOnClickPendingIntent(R.id.buttonPayOther, PendingIntent.getActivity(context, 1, plan, FLAGS));

        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_icon)
                .setCustomContentView(views)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
