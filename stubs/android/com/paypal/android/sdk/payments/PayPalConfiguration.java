// Stand-in for the PayPal SDK's PayPalConfiguration (billing service, not rebuilt): it takes the
// settings PlanActivity gives it, which the stand-in service has no use for.
package com.paypal.android.sdk.payments;

import android.net.Uri;

import java.io.Serializable;

public class PayPalConfiguration implements Serializable {
    public static final String ENVIRONMENT_PRODUCTION = "live";

    public PayPalConfiguration environment(String environment) {
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        return this;
    }

    public PayPalConfiguration merchantName(String merchantName) {
        return this;
    }

    public PayPalConfiguration merchantPrivacyPolicyUri(Uri uri) {
        return this;
    }

    public PayPalConfiguration merchantUserAgreementUri(Uri uri) {
        return this;
    }
}
