/*
 * Shows a price and starts Google Pay checkout for it, then acts on the outcome. A successful
 * result passes the price's position in Notifications.PRICES to PlanActivity.onEventGetResult with
 * a new HTTP client. Any other result shows a toast and reposts the top-up notification with that
 * price marked. The price comes from the launching intent's extra, or else from Utils.planPrice.
 */
package com.zalnevio.openvpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.wallet.GooglePayActivity;
import com.zalnevio.openvpn.R;
import com.zalnevio.openvpn.databinding.BuyWithGooglepayButtonBinding;
import com.zalnevio.openvpn.payment.Notifications;
import com.zalnevio.openvpn.utils.Utils;
import com.zalnevio.openvpn.view.PlanActivity;

import java.util.Arrays;

import okhttp3.OkHttpClient;

public class CheckoutActivity extends AppCompatActivity {
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 991;
    /**
     * Kept as a string so it can be matched against Notifications.PRICES: Utils.planPrice 2.99
     * becomes "2.99", which is index 1.
     */
    private String price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);

        // The top-up notification gives the price; from the plan screen it is the chosen plan's
        price = getIntent().hasExtra("price") ? getIntent().getStringExtra("price") : String.valueOf(Utils.planPrice);
        ((TextView)findViewById(R.id.txt_price)).setText("$ " + price);

        BuyWithGooglepayButtonBinding googlePayButton = BuyWithGooglepayButtonBinding.bind(findViewById(R.id.googlePayButton));
        googlePayButton.getRoot().setOnClickListener(view -> {
            Intent intent = new Intent(CheckoutActivity.this, GooglePayActivity.class);
            intent.putExtra("price", price);
            startActivityForResult(intent, LOAD_PAYMENT_DATA_REQUEST_CODE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != LOAD_PAYMENT_DATA_REQUEST_CODE) return;
        if (resultCode == RESULT_OK) {
            // A price that is not in PRICES gives indexOf -1, which is passed on unchanged.
            PlanActivity.onEventGetResult(this, new OkHttpClient(), Arrays.asList(Notifications.PRICES).indexOf(price));
        } else {
            Utils.showToast(this, "The payment was not made.");
            Notifications.triggerPaymentNotification(this, price);
        }
    }
}
