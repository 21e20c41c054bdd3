package com.zalnevio.openvpn.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zalnevio.openvpn.payment.Notifications;

public class PaymentNotificationIntentService extends IntentService {
    public PaymentNotificationIntentService() {
        super("PaymentNotificationIntentService");
    }

    @Override
    protected void onHandleIntent(final Intent data) {
        final String action = data.getAction();
        if (action.startsWith(Notifications.ACTION_SELECT_PRICE)) {
            // Because this method runs in service thread, and we want to show UI
            // in notification, so we need to post this on main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    String price = action.substring(Notifications.ACTION_SELECT_PRICE.length());
                    Notifications.triggerPaymentNotification(getBaseContext(), price);
                }
            });
        }
    }
}
