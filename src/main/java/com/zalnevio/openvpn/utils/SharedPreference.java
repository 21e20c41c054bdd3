/*
 * Stores the signed-in user's account fields and the chosen VPN server in one private preferences
 * file and reads them back into model objects. The constructor fills static fields, so all
 * instances share the preferences and editor of the last one built. One must be built before any
 * method runs, because those fields start null. User fields are written key by key with apply,
 * while the server is written in one batch with commit.
 */
package com.zalnevio.openvpn.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnevio.openvpn.R;
import com.zalnevio.openvpn.model.Server;
import com.zalnevio.openvpn.model.UserInfoCls;

public class SharedPreference {
    private static SharedPreferences mPreference;
    private static SharedPreferences.Editor mPrefEditor;
    private static final String APP_PREF_NAME = "CakeVPNPreference";

    private static final String USER_ID = "userId";
    private static final String USER_EMAIL = "userEmail";
    private static final String USER_PASSWORD = "password";
    private static final String USER_REGDATE = "regDate";
    private static final String USER_EXPDATE = "expDate";
    private static final String USER_EXPIRED = "expired";
    private static final String USER_PLAN_TYPE = "planType";

    private static final String SERVER_COUNTRY = "server_country";
    private static final String SERVER_FLAG = "server_flag";
    private static final String SERVER_OVPN = "server_ovpn";
    private static final String SERVER_OVPN_USER = "server_ovpn_user";
    private static final String SERVER_OVPN_PASSWORD = "server_ovpn_password";

    public SharedPreference(Context context) {
        mPreference = context.getSharedPreferences(APP_PREF_NAME, Context.MODE_PRIVATE);
        mPrefEditor = mPreference.edit();
    }

    public void setUserInfo(UserInfoCls user){
        // apply updates memory at once and writes to disk in the background, so each of these
        // seven calls queues its own write.
        mPrefEditor.putString(USER_ID, user.userId).apply();
        mPrefEditor.putString(USER_EMAIL, user.userEmail).apply();
        mPrefEditor.putString(USER_PASSWORD, user.password).apply();
        mPrefEditor.putString(USER_REGDATE, user.regDate).apply();
        mPrefEditor.putString(USER_EXPDATE, user.expDate).apply();
        mPrefEditor.putString(USER_EXPIRED, user.expired).apply();
        mPrefEditor.putString(USER_PLAN_TYPE, user.planType).apply();
    }

    /**
     * Writes empty strings rather than removing keys, which read back the same as unset keys in
     * getUserInfo, and resets the in-memory Utils.user so it matches.
     */
    public void setLogoutUser(){
        mPrefEditor.putString(USER_ID, "").apply();
        mPrefEditor.putString(USER_EMAIL, "").apply();
        mPrefEditor.putString(USER_PASSWORD, "").apply();
        mPrefEditor.putString(USER_REGDATE, "").apply();
        mPrefEditor.putString(USER_EXPDATE, "").apply();
        mPrefEditor.putString(USER_EXPIRED, "").apply();
        mPrefEditor.putString(USER_PLAN_TYPE, "").apply();

        Utils.user = new UserInfoCls();
    }

    /**
     * Keys never written come back as empty strings, so with nothing stored this yields a user
     * whose seven fields are all empty.
     */
    public UserInfoCls getUserInfo(){
        UserInfoCls user = new UserInfoCls();
        user.userId = mPreference.getString(USER_ID, "");
        user.userEmail = mPreference.getString(USER_EMAIL, "");
        user.password = mPreference.getString(USER_PASSWORD, "");
        user.regDate = mPreference.getString(USER_REGDATE, "");
        user.expDate = mPreference.getString(USER_EXPDATE, "");
        user.expired = mPreference.getString(USER_EXPIRED, "");
        user.planType = mPreference.getString(USER_PLAN_TYPE, "");
        return user;
    }

    public void saveServer(Server server) {
        mPrefEditor.putString(SERVER_COUNTRY, server.getCountry());
        mPrefEditor.putString(SERVER_FLAG, server.getFlagUrl());
        mPrefEditor.putString(SERVER_OVPN, server.getOvpn());
        mPrefEditor.putString(SERVER_OVPN_USER, server.getOvpnUserName());
        mPrefEditor.putString(SERVER_OVPN_PASSWORD, server.getOvpnUserPassword());
        // commit writes synchronously and returns whether it succeeded; that result is not used
        // here.
        mPrefEditor.commit();
    }

    /**
     * Each key falls back on its own, so a partly saved server mixes stored and default values;
     * with nothing saved this yields a United Kingdom server whose flag URL points at the bundled
     * drawable.
     */
    public Server getServer() {
        return new Server(
            mPreference.getString(SERVER_COUNTRY, "United Kingdom"),
            mPreference.getString(SERVER_FLAG, Utils.getImgURL(R.drawable.ic_flag_uk)),
            mPreference.getString(SERVER_OVPN, "unitedkingdom.ovpn"),
            mPreference.getString(SERVER_OVPN_USER, "root"),
            mPreference.getString(SERVER_OVPN_PASSWORD, "OVPN_PASSWORD_PLACEHOLDER")
        );
    }
}
