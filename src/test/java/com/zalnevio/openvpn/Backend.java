/*
 * Shared test helpers. start brings up the backend stub once and points the backend.url property
 * at it. signIn registers a fresh user over HTTP and saves it as the app's current user. await
 * pumps the Robolectric main looper until a condition yields a value.
 */
package com.zalnevio.openvpn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import com.zalnevio.openvpn.utils.APIManager;
import com.zalnevio.openvpn.utils.SharedPreference;
import com.zalnevio.openvpn.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import backend.BackendStub;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** The tests' backend: the stub, started once per JVM, with APIManager pointed at it. */
public final class Backend {
    public static void start() throws Exception {
        // The property doubles as the started flag, so later calls reuse the same stub; the port
        // that BackendStub.start returns goes into the URL.
        if (System.getProperty("backend.url") == null) {
            System.setProperty("backend.url", "http://127.0.0.1:" + BackendStub.start(0) + "/Backend/");
        }
    }

    public static String newEmail() {
        // nanoTime keeps emails distinct, since one stub serves the whole run and refuses an email
        // that is already taken.
        return "user" + System.nanoTime() + "@example.com";
    }

    /** Registers a new user on the backend and stores it as the app's signed-in user. */
    public static String signIn() throws Exception {
        start();
        Map<String, String> params = new HashMap<>();
        params.put("user_email", newEmail());
        params.put("password", "secret");
        params.put("plan_type", "FREE");
        Request request = new Request.Builder().url(APIManager.USER_REGISTER)
                .post(RequestBody.create(APIManager.FORM, APIManager.getRegisterForm(params))).build();
        // execute blocks, so the user is saved before signIn returns.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            Context context = RuntimeEnvironment.getApplication();
            Utils.preference = new SharedPreference(context);
            Utils.saveUserInfo(new JSONObject(response.body().string()).getJSONObject("result"), "secret");
        }
        return params.get("user_email");
    }

    /** Runs the main looper until value gives non-null (the app's HTTP answers arrive on it). */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            // The app's HTTP answers arrive through runOnUiThread, which under Robolectric runs
            // only when the main looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) return result;
        }
        fail("nothing arrived in 5 s");
        // Never reached, since fail throws; it satisfies the compiler.
        return null;
    }
}
