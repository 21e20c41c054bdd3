/*
 * Unit checks of small helpers: the saved VPN server and its default, the URL-encoded backend
 * forms, the empty-array result of Json, UserInfoCls parsing and Utils.showToast.
 */
package com.zalnevio.openvpn;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalnevio.openvpn.model.Server;
import com.zalnevio.openvpn.model.UserInfoCls;
import com.zalnevio.openvpn.payment.Json;
import com.zalnevio.openvpn.utils.APIManager;
import com.zalnevio.openvpn.utils.SharedPreference;
import com.zalnevio.openvpn.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The preferences' server, the backend forms, Json, UserInfoCls and the toast. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theServerIsRememberedWithTheUnitedKingdomAsDefault() {
        // With nothing saved, getServer gives the United Kingdom server, whose flag is an
        // android.resource URL built from the drawable id.
        SharedPreference preference = new SharedPreference(context);
        Server server = preference.getServer();
        assertEquals("United Kingdom", server.getCountry());
        assertEquals("android.resource://com.zalnevio.openvpn/" + R.drawable.ic_flag_uk, server.getFlagUrl());
        assertEquals("unitedkingdom.ovpn", server.getOvpn());

        preference.saveServer(new Server("Germany", "flag", "germany.ovpn", "vpn", "pw"));
        // A new SharedPreference instance reads the server back, so it is stored and not just held
        // in the object.
        server = new SharedPreference(context).getServer();
        assertEquals("Germany", server.getCountry());
        assertEquals("germany.ovpn", server.getOvpn());
        assertEquals("vpn", server.getOvpnUserName());
        assertEquals("pw", server.getOvpnUserPassword());
    }

    @Test
    public void formsEncodeTheirValuesAndWriteNullAsText() {
        Map<String, String> params = new HashMap<>();
        params.put("user_email", "a+b@example.com");
        params.put("password", "p&q=r s");
        // Values are URL-encoded (+ becomes %2B, @ becomes %40, & becomes %26, = becomes %3D and a
        // space becomes +), and the keys come in the order user_email, then password, whatever the
        // map's order.
        assertEquals("user_email=a%2Bb%40example.com&password=p%26q%3Dr+s", APIManager.getLoginForm(params));
        // The plan form takes user_email and plan_type only, and an absent plan_type is written as
        // the text null.
        assertEquals("user_email=a%2Bb%40example.com&plan_type=null", APIManager.getPlanForm(params));
    }

    @Test
    public void jsonThatIsMissingOrBadGivesAnEmptyArray() {
        assertEquals(0, Json.readFromFile(context, "missing.json").length());
        // A drawable is not JSON, so this covers bad content alongside the missing file.
        assertEquals(0, Json.readFromResources(context, R.drawable.button_plan_blue).length());
    }

    @Test
    public void userInfoIsReadFromJsonUpToTheFirstMissingKey() throws Exception {
        UserInfoCls user = new UserInfoCls(new JSONObject(
                "{\"user_id\":\"7\",\"user_email\":\"a@example.com\",\"password\":\"pw\",\"regdate\":\"2026-01-01\"}"));
        assertEquals("7", user.userId);
        assertEquals("a@example.com", user.userEmail);
        assertEquals("2026-01-01", user.regDate);
        // The JSON has no expiry date, so expDate and planType keep their defaults, "" and "FREE".
        assertEquals("", user.expDate);
        assertEquals("FREE", user.planType);
    }

    @Test
    public void showToastShowsTheMessage() {
        Utils.showToast(context, "Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
    }
}
