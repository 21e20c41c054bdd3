/*
 * Holds a user's account fields as strings, either as blank defaults or parsed from a JSON object.
 * The JSON constructor first applies the defaults, then overwrites the fields one key at a time.
 */
package com.zalnevio.openvpn.model;

import com.zalnevio.openvpn.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoCls {
    public String userId;
    public String userEmail;
    public String password;
    public String regDate;
    public String expDate;
    public String expired;
    public String planType;



    /**
     * Every field starts as an empty string except `planType`, which starts as the string form of
     * Utils.PlanType.FREE.
     */
    public UserInfoCls(){
        userId = "";
        userEmail = "";
        password = "";
        regDate = "";
        expDate = "";
        expired = "";
        planType = Utils.PlanType.FREE.toString();
    }

    public UserInfoCls(JSONObject user_info){
        // Running the default constructor first means no field is ever null, even when parsing
        // stops early.
        this();
        // getString throws on a missing key, and the exception is swallowed. Fields from that key
        // onward keep their starting values.
        try {
            userId = user_info.getString("user_id");
            userEmail = user_info.getString("user_email");
            password = user_info.getString("password");
            regDate = user_info.getString("regdate");
            expDate = user_info.getString("exp_date");
            expired = user_info.getString("expired");
            planType = user_info.getString("plan_type");
        } catch (JSONException e) {

        }
    }
}
