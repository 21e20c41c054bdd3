/*
 * Shows the signed-in user's current plan and lets them pick one of three subscription periods,
 * pay for it through PayPal, and report the purchase to the server. onCreate looks up the views,
 * starts PayPalService with the shared static configuration, and preselects the monthly plan. Each
 * plan tap goes through changePlanUIs, which restyles the three tiles and keeps the price field
 * and the static Utils.planPrice and Utils.planIndex in step. Buy launches PayPal's
 * PaymentActivity with the stored price. When a sale is confirmed, onActivityResult calls
 * onEventGetResult with Utils.planIndex; that method posts the email and plan type, then on
 * success saves the returned user info and closes the screen.
 */
package com.zalnevio.openvpn.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalnevio.openvpn.R;
import com.zalnevio.openvpn.activity.CheckoutActivity;
import com.zalnevio.openvpn.activity.LoginActivity;
import com.zalnevio.openvpn.payment.Config;
import com.zalnevio.openvpn.utils.APIManager;
import com.zalnevio.openvpn.utils.Utils;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanActivity extends AppCompatActivity {
    /**
     * PayPal SDK settings shared by every instance, set to the live production environment;
     * initData hands them to PayPalService before any payment starts.
     */
    private static PayPalConfiguration configuration = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION)
            .clientId(Config.CONFIG_CLIENT_LIVEID)
            .merchantName("RAM")
            .merchantPrivacyPolicyUri(Uri.parse("https://www.example.com/privacey"))
            .merchantUserAgreementUri(Uri.parse("https://www.example.com/legal"));
    private PayPalPayment payment;
    private OkHttpClient client;
    private String payCode = "";
    /**
     * Decimal string for the selected plan, later parsed by BigDecimal, so it must stay a plain
     * number; changePlanUIs(0) in initData overwrites this default.
     */
    private String price = "3.45";

    /**
     * Tile, label and check icon for each plan; changePlanUIs indexes them in the same order: 0
     * monthly, 1 three months, 2 six months.
     */
    private LinearLayout llt_monthly, llt_three, llt_six;
    private TextView txt_monthly, txt_three, txt_six;
    private ImageView img_monthly, img_three, img_six;

    private TextView txt_plan;
    private TextView txt_regdate_title;
    private TextView txt_regdate;
    private TextView txt_expire;

    private TextView txt_title;
    private TextView txt_sub_title;
    private TextView txt_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan);

        // Login is started when no email is stored, but setup below still runs, so Utils.user must
        // already be non-null here.
        if (Utils.user.userEmail.equals(""))
            startActivity(new Intent(PlanActivity.this, LoginActivity.class));

        // Views must be looked up before initData writes text into them and restyles the tiles.
        initUIViews();
        initData();
    }

    /**
     * These IDs come from activity_plan, so this must run after setContentView.
     */
    private void initUIViews() {
        llt_monthly = findViewById(R.id.llt_monthly);
        llt_three = findViewById(R.id.llt_three_months);
        llt_six = findViewById(R.id.llt_six_months);

        txt_monthly = findViewById(R.id.txt_monthly);
        txt_three = findViewById(R.id.txt_three_months);
        txt_six = findViewById(R.id.txt_six_months);

        txt_plan = findViewById(R.id.txt_plan);
        txt_regdate_title = findViewById(R.id.txt_regdate_title);
        txt_regdate = findViewById(R.id.txt_regdate);
        txt_expire = findViewById(R.id.txt_expire);

        txt_title = findViewById(R.id.txt_title);
        txt_price = findViewById(R.id.txt_price);
        txt_sub_title = findViewById(R.id.txt_sub_title);

        img_monthly = findViewById(R.id.img_monthly);
        img_three = findViewById(R.id.img_three_months);
        img_six = findViewById(R.id.img_six_months);
    }

    private void initData() {
        // The service must be running with this configuration before PaymentActivity is launched
        // in startPayPalPayment.
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, configuration);
        startService(intent);
        // Kept so onActivityResult can pass the same client to onEventGetResult.
        client = new OkHttpClient();

        txt_plan.setText(Utils.user.planType);
        txt_regdate.setText(Utils.user.regDate);
        txt_expire.setText(Utils.user.expDate);

        // Free plans label the date as registration and paid plans as purchase; txt_regdate shows
        // regDate in both cases.
        if (Utils.user.planType.equals(Utils.PlanType.FREE.toString()))
            txt_regdate_title.setText("Date of Registration:");
        else txt_regdate_title.setText("Date of Purchase:");

        // Preselecting monthly gives price and Utils.planIndex matching values before any tap, so
        // Buy always has a price.
        changePlanUIs(0);
    }

    /**
     * BigDecimal parses the string exactly, so "2.99" stays 2.99 with no float rounding. The
     * result comes back through onActivityResult under REQUEST_CODE_PAYMENT.
     */
    private void startPayPalPayment(String description, String price, String currency){
        payment = new PayPalPayment(new BigDecimal(price), currency,
                description, PayPalPayment.PAYMENT_INTENT_SALE);
        Intent intent = new Intent(PlanActivity.this, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        startActivityForResult(intent, Config.REQUEST_CODE_PAYMENT);
    }

    // Records the purchase of the plan of planIndex (0 monthly, 1 three months, 2 six months)
    public static void onEventGetResult(Activity activity, OkHttpClient client, int planIndex){
        // Maps the index onto the PlanType name sent as plan_type; any other index leaves it as
        // the empty string.
        String planType = "";
        if (planIndex == 0) planType = Utils.PlanType.MONTHLY.toString();
        else if (planIndex == 1) planType = Utils.PlanType.THREE_MONTHS.toString();
        else if (planIndex == 2) planType = Utils.PlanType.SIX_MONTHS.toString();

        Map<String, String> params = new HashMap<>();
        params.put("user_email", Utils.user.userEmail);
        params.put("plan_type", planType);
        Request request = new Request.Builder()
                .url(APIManager.USER_PURCHASE)
                .post(RequestBody.create(APIManager.FORM, APIManager.getPlanForm(params)))
                .build();

        // enqueue returns at once and OkHttp runs both callbacks on a worker thread, so every
        // toast and finish below is posted to the activity's UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No HTTP response at all: only a toast is shown and the activity stays open.
                activity.runOnUiThread(() -> Utils.showToast(activity, "Failure !"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                activity.runOnUiThread(() -> {
                    try {
                        // The reply must be JSON with msg and ret; msg is shown whatever ret
                        // holds.
                        JSONObject res = new JSONObject(response.body().string());
                        String msg = res.getString("msg");
                        String retCode = res.getString("ret");
                        Utils.showToast(activity, msg);
                        // Only ret "10000" counts as success. The result field holds a JSON string
                        // that is parsed again and stored with the password already held, the
                        // expired flag is cleared and the screen closes. Any other code leaves the
                        // screen open with just the message.
                        if (retCode.equals("10000")){
                            Utils.saveUserInfo(new JSONObject(res.getString("result")), Utils.user.password);
                            Utils.expired = false;
                            activity.finish();
                        }
                    } catch (IOException e){
                        Utils.showToast(activity, "Please check your network status.");
                    } catch(JSONException e) {
                        e.printStackTrace();
                        Utils.showToast(activity, "Please check your network status.");
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the PayPal request is handled here; cancelled or other result codes are ignored
        // without a message.
        if (requestCode == Config.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // 从PaymentActivity返回
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {
                        // The purchase is reported only when response_type is "payment". The plan
                        // comes from static Utils.planIndex, set by the last changePlanUIs call.
                        if (confirm.toJSONObject().getString("response_type").equals("payment"))
                            onEventGetResult(this, client, Utils.planIndex);
                        // Dumps the confirmation and payment JSON to standard output, indented
                        // four spaces.
                        System.out.println(confirm.toJSONObject().toString(4));
                        System.out.println(confirm.getPayment().toJSONObject().toString(4));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Resets all three tiles to the unselected look first, so exactly one is highlighted
     * afterwards. An index other than 0 to 2 leaves every tile unselected and the price values
     * unchanged.
     */
    private void changePlanUIs(int index) {
        llt_monthly.setBackgroundResource(R.drawable.button_plan_white);
        llt_three.setBackgroundResource(R.drawable.button_plan_white);
        llt_six.setBackgroundResource(R.drawable.button_plan_white);
        txt_monthly.setTextColor(getResources().getColor(R.color.colorBlackLight));
        txt_three.setTextColor(getResources().getColor(R.color.colorBlackLight));
        txt_six.setTextColor(getResources().getColor(R.color.colorBlackLight));

        img_monthly.setVisibility(View.INVISIBLE);
        img_three.setVisibility(View.INVISIBLE);
        img_six.setVisibility(View.INVISIBLE);

        switch (index){
            case 0:
                llt_monthly.setBackgroundResource(R.drawable.button_plan_blue);
                txt_monthly.setTextColor(getResources().getColor(R.color.colorWhite));
                img_monthly.setVisibility(View.VISIBLE);

                txt_title.setText("Plan for Monthly");
                txt_price.setText("$ 3.45");
                txt_sub_title.setText("$ 3.45 per month");
                price = "3.45";
                Utils.planPrice = 3.45;
                Utils.planIndex = 0;
                break;
            // For example, index 1 sets price "2.99" and Utils.planIndex 1, so a later confirmed
            // payment charges 2.99 USD and reports THREE_MONTHS.
            case 1:
                llt_three.setBackgroundResource(R.drawable.button_plan_blue);
                txt_three.setTextColor(getResources().getColor(R.color.colorWhite));
                img_three.setVisibility(View.VISIBLE);

                txt_title.setText("Plan for 3 Months");
                txt_price.setText("$ 2.99");
                txt_sub_title.setText("$ 2.99 per 3 months");
                price = "2.99";
                Utils.planPrice = 2.99;
                Utils.planIndex = 1;
                break;
            case 2:
                llt_six.setBackgroundResource(R.drawable.button_plan_blue);
                txt_six.setTextColor(getResources().getColor(R.color.colorWhite));
                img_six.setVisibility(View.VISIBLE);

                txt_title.setText("Plan for 6 Months");
                txt_price.setText("$ 2.55");
                txt_sub_title.setText("$ 2.55 per 6 month");
                price = "2.55";
                Utils.planPrice = 2.55;
                Utils.planIndex = 2;
                break;
        }
    }

    /**
     * Public with a single View parameter, the signature android:onClick handlers need.
     */
    public void onClickMonthly(View view) {
        changePlanUIs(0);
    }

    public void onClickThreeMonths(View view) {
        changePlanUIs(1);
    }

    public void onClickSixMonths(View view) {
        changePlanUIs(2);
    }

    /**
     * Charges the currently selected plan's price in USD.
     */
    public void onClickBuy(View view) {
        startPayPalPayment("Monthly", price, "USD");
    }

    /**
     * Google Pay checkout runs in CheckoutActivity and does not return through onActivityResult
     * here.
     */
    public void onClickGpay(View view) {
        startActivity(new Intent(PlanActivity.this, CheckoutActivity.class));
    }

    public void onLogout(View view) {
        // The stored user is cleared and the screen closed only from the dialog's confirm
        // callback.
        Utils.logOutDialog(PlanActivity.this, () -> {
            Utils.preference.setLogoutUser();
            finish();
        });
    }
}
