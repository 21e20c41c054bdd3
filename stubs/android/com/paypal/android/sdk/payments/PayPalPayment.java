// Stand-in for the PayPal SDK's PayPalPayment (billing service, not rebuilt): the amount, currency,
// description and intent of one payment.
package com.paypal.android.sdk.payments;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayPalPayment implements Serializable {
    public static final String PAYMENT_INTENT_SALE = "sale";

    private final BigDecimal amount;
    private final String currencyCode, shortDescription, paymentIntent;

    public PayPalPayment(BigDecimal amount, String currencyCode, String shortDescription,
            String paymentIntent) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.shortDescription = shortDescription;
        this.paymentIntent = paymentIntent;
    }

    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject()
                .put("amount", amount.toPlainString())
                .put("currency_code", currencyCode)
                .put("short_description", shortDescription)
                .put("intent", paymentIntent);
    }
}
