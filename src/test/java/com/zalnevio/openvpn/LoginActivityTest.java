/*
 * Drives LoginActivity against the backend stub through its real form: it fills both fields,
 * clicks a button, then waits on the main looper for the started activity or the toast. Covers
 * register followed by login, a refused login, a duplicate registration, and the skip straight to
 * PlanActivity when a user is already stored.
 */
package com.zalnevio.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalnevio.openvpn.activity.LoginActivity;
import com.zalnevio.openvpn.model.UserInfoCls;
import com.zalnevio.openvpn.utils.Utils;
import com.zalnevio.openvpn.view.PlanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Works only while no user is stored; otherwise onCreate skips the layout and findViewById
     * returns null.
     */
    private LoginActivity submit(String email, String password, int button) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
        activity.findViewById(button).performClick();
        return activity;
    }

    @Test
    public void registerThenLogInStoresTheUserAndOpensThePlan() throws Exception {
        String email = Backend.newEmail();
        LoginActivity registered = submit(email, "secret", R.id.btn_register);
        Intent next = Backend.await(() -> shadowOf(registered).getNextStartedActivity());
        assertEquals(PlanActivity.class.getName(), next.getComponent().getClassName());

        // Logging out is what lets the next LoginActivity show its form.
        Utils.preference.setLogoutUser();
        LoginActivity login = submit(email, "secret", R.id.btn_login);
        next = Backend.await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(PlanActivity.class.getName(), next.getComponent().getClassName());
        // Login finishes itself after starting the plan screen.
        assertTrue(login.isFinishing());
        UserInfoCls stored = Utils.preference.getUserInfo();
        assertEquals(email, stored.userEmail);
        // The stored password is the typed one, which the activity passes to saveUserInfo along
        // with the backend's result.
        assertEquals("secret", stored.password);
        assertEquals("FREE", stored.planType);
    }

    @Test
    public void refusalsShowTheBackendsMessageAndStoreNothing() throws Exception {
        // Registers the email with the password secret, so the attempts below are a wrong password
        // and a taken email.
        String email = Backend.signIn();
        Utils.preference.setLogoutUser();

        LoginActivity wrong = submit(email, "wrong", R.id.btn_login);
        assertEquals("Wrong password.", Backend.await(ShadowToast::getTextOfLatestToast));
        assertNull(shadowOf(wrong).getNextStartedActivity());
        // A refusal saves nothing, so the stored email stays empty.
        assertEquals("", Utils.preference.getUserInfo().userEmail);

        // Clears the last toast so that await waits for the new one instead of returning the
        // previous message at once.
        ShadowToast.reset();
        LoginActivity taken = submit(email, "other", R.id.btn_register);
        assertEquals("This email can't be registered.", Backend.await(ShadowToast::getTextOfLatestToast));
        assertNull(shadowOf(taken).getNextStartedActivity());
        assertEquals("", Utils.preference.getUserInfo().userEmail);
    }

    @Test
    public void aStoredUserGoesStraightToThePlan() throws Exception {
        Backend.signIn();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The redirect happens inside onCreate, so no waiting is needed.
        assertEquals(PlanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
