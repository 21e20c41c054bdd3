/*
 * Payment settings kept as static constants: a request code, an environment name, a client
 * identifier and a secret key.
 */
package com.zalnevio.openvpn.payment;

public class Config {

    public static final int REQUEST_CODE_PAYMENT = 10001;
    public final static String CONFIG_ENVIRONMENT = "live";
    public final static String CONFIG_CLIENT_LIVEID = "YOUR_PAYPAL_CLIENT_ID";
    public final static String secretKey = "YOUR_PAYPAL_SECRET_KEY";

}
