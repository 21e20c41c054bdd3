// Stand-in for the PayPal SDK's PaymentConfirmation (billing service, not rebuilt): the
// confirmation of one payment. The stand-in PaymentActivity never makes one.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfirmation implements Parcelable {
    private final PayPalPayment payment;

    public PaymentConfirmation(PayPalPayment payment) {
        this.payment = payment;
    }

    public PayPalPayment getPayment() {
        return payment;
    }

    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject().put("response_type", "payment").put("response", payment.toJSONObject());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(payment);
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel source) {
            return new PaymentConfirmation((PayPalPayment) source.readSerializable());
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
