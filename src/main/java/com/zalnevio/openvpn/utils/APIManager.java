package com.zalnevio.openvpn.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class APIManager {
    public static final String BASE_URL = System.getProperty("backend.url", "http://vpn-backend.example/Backend/");

    public static final String USER_REGISTER = BASE_URL + "user_register";
    public static final String USER_LOGIN = BASE_URL + "user_login";
    public static final String USER_PURCHASE = BASE_URL + "user_purchase";
    public static final String USER_GET_SERVER_TIME = BASE_URL + "get_servertime";

    public static String getRegisterURL(Map<String, String> params) {
        String string = USER_REGISTER + "?user_email=" + encode(params.get("user_email")) + "&password=" + encode(params.get("password")) + "&plan_type=" + encode(params.get("plan_type"));
        return string;
    }

    public static String getLoginURL(Map<String, String> params) {
        String string = USER_LOGIN + "?user_email=" + encode(params.get("user_email")) + "&password=" + encode(params.get("password"));
        return string;
    }

    public static String getPlanURL(Map<String, String> params) {
        String string = USER_PURCHASE + "?user_email=" + encode(params.get("user_email")) + "&plan_type=" + encode(params.get("plan_type"));
        return string;
    }

    // Escapes a query parameter value; null is kept as the text "null"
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
