/*
 * Builds endpoint URLs from one base address and assembles URL-encoded form bodies for register,
 * login and plan requests; each form method reads fixed map keys and escapes every value through
 * encode.
 */
package com.zalnevio.openvpn.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.MediaType;

public class APIManager {
    /**
     * Read once at class load from the backend.url system property, else the default; each
     * endpoint appends a path to it, so it must end with a slash.
     */
    public static final String BASE_URL = System.getProperty("backend.url", "https://vpn-backend.example/Backend/");

    public static final String USER_REGISTER = BASE_URL + "user_register";
    public static final String USER_LOGIN = BASE_URL + "user_login";
    public static final String USER_PURCHASE = BASE_URL + "user_purchase";
    public static final String USER_GET_SERVER_TIME = BASE_URL + "get_servertime";
    // The forms below go as POST bodies of this type, so no email or password stands in a URL
    public static final MediaType FORM = MediaType.get("application/x-www-form-urlencoded");

    public static String getRegisterForm(Map<String, String> params) {
        return "user_email=" + encode(params.get("user_email")) + "&password=" + encode(params.get("password")) + "&plan_type=" + encode(params.get("plan_type"));
    }

    public static String getLoginForm(Map<String, String> params) {
        return "user_email=" + encode(params.get("user_email")) + "&password=" + encode(params.get("password"));
    }

    public static String getPlanForm(Map<String, String> params) {
        return "user_email=" + encode(params.get("user_email")) + "&plan_type=" + encode(params.get("plan_type"));
    }

    // Escapes a form value; null is kept as the text "null"
    private static String encode(String value) {
        if (value == null) {
            return "null";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

}
