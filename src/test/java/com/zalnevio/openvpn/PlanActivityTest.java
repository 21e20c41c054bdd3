/*
 * Exercises PlanActivity for a freshly registered, signed-in user: the account labels, plan
 * selection, the PayPal purchase flow and the logout confirmation. setUp signs in a new user for
 * each test, so the stored plan starts as FREE. Results that go through the backend are awaited on
 * the main looper.
 */
package com.zalnevio.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.zalnevio.openvpn.utils.Utils;
import com.zalnevio.openvpn.view.PlanActivity;

import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlanActivityTest {
    private String email;

    @Before
    public void setUp() throws Exception {
        // Kept so the purchase test can check that the stored user is still the same account.
        email = Backend.signIn();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountWithTheLabelOfItsPlan() {
        PlanActivity free = Robolectric.buildActivity(PlanActivity.class).setup().get();
        assertEquals("FREE", text(free, R.id.txt_plan));
        assertEquals("Date of Registration:", text(free, R.id.txt_regdate_title));
        // The user was registered in setUp, so the registration date shown is expected to be
        // today.
        assertEquals(LocalDate.now().toString(), text(free, R.id.txt_regdate));

        // Changed only in memory on Utils.user, so the second screen is expected to read that
        // object rather than the preferences; a paid plan switches the label to the purchase date.
        Utils.user.planType = "MONTHLY";
        PlanActivity paid = Robolectric.buildActivity(PlanActivity.class).setup().get();
        assertEquals("Date of Purchase:", text(paid, R.id.txt_regdate_title));
    }

    @Test
    public void choosingAPlanSetsTitlePriceAndHighlight() {
        PlanActivity activity = Robolectric.buildActivity(PlanActivity.class).setup().get();
        // The six-month option is the third, so planIndex becomes 2, matching PRICES[2], "2.55".
        activity.findViewById(R.id.llt_six_months).performClick();
        assertEquals("Plan for 6 Months", text(activity, R.id.txt_title));
        assertEquals("$ 2.55", text(activity, R.id.txt_price));
        assertEquals("$ 2.55 per 6 month", text(activity, R.id.txt_sub_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_six_months).getVisibility());
        // Only the chosen option's check image is visible; the monthly one is checked as an
        // example of the others.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img_monthly).getVisibility());
        assertEquals(activity.getColor(R.color.colorWhite),
                ((TextView) activity.findViewById(R.id.txt_six_months)).getCurrentTextColor());
        assertEquals(2, Utils.planIndex);
    }

    @Test
    public void payPalPaymentIsRecordedOnlyWhenConfirmed() throws Exception {
        PlanActivity activity = Robolectric.buildActivity(PlanActivity.class).setup().get();
        // Three months costs 2.99, which the PayPal payment carries as its amount in USD.
        activity.findViewById(R.id.llt_three_months).performClick();
        activity.findViewById(R.id.btn_buy).performClick();
        Intent paypal = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), paypal.getComponent().getClassName());
        PayPalPayment payment = (PayPalPayment) paypal.getSerializableExtra(PaymentActivity.EXTRA_PAYMENT);
        JSONObject asked = payment.toJSONObject();
        assertEquals("2.99", asked.getString("amount"));
        assertEquals("USD", asked.getString("currency_code"));

        // A cancelled PayPal result changes nothing: the plan stays FREE and the screen stays
        // open.
        shadowOf(activity).receiveResult(paypal, Activity.RESULT_CANCELED, null);
        // Idling runs anything the result posted before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FREE", Utils.preference.getUserInfo().planType);
        assertFalse(activity.isFinishing());

        // The OK result carries a PaymentConfirmation under EXTRA_RESULT_CONFIRMATION, built from
        // the requested payment.
        Intent confirmed = new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION, new PaymentConfirmation(payment));
        shadowOf(activity).receiveResult(paypal, Activity.RESULT_OK, confirmed);
        // Recording the purchase goes through the backend, so the toast is awaited; afterwards the
        // plan and an expiry three months from today are stored.
        assertEquals("Purchase completed.", Backend.await(ShadowToast::getTextOfLatestToast));
        assertTrue(activity.isFinishing());
        assertEquals(email, Utils.preference.getUserInfo().userEmail);
        assertEquals("THREE_MONTHS", Utils.preference.getUserInfo().planType);
        assertEquals(LocalDate.now().plusMonths(3).toString(), Utils.preference.getUserInfo().expDate);
    }

    @Test
    public void logOutAsksAndOnlyYesClearsTheUser() {
        PlanActivity activity = Robolectric.buildActivity(PlanActivity.class).setup().get();
        activity.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(email, Utils.preference.getUserInfo().userEmail);
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", Utils.preference.getUserInfo().userEmail);
        assertTrue(activity.isFinishing());
    }
}
