/*
 * Signs a user in or registers one against the backend, then opens PlanActivity and finishes. When
 * the preferences already hold a user with a non-empty email, the form is skipped entirely. Both
 * buttons build the same email and password map and post it as a form on one shared OkHttp client.
 * On the main thread the reply either saves the returned user with the typed password or shows the
 * backend's message as a toast.
 */
package com.zalnevio.openvpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnevio.openvpn.R;
import com.zalnevio.openvpn.utils.APIManager;
import com.zalnevio.openvpn.utils.SharedPreference;
import com.zalnevio.openvpn.utils.Utils;
import com.zalnevio.openvpn.view.PlanActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    private OkHttpClient client = new OkHttpClient();
    private EditText edt_email, edt_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.preference = new SharedPreference(this);
        Utils.user = Utils.preference.getUserInfo();
        // With a stored user the layout is never inflated, so the edit fields stay null for this
        // instance.
        if (!Utils.user.userEmail.equals("")) {
            openPlan();
            return;
        }
        setContentView(R.layout.activity_login);
        edt_email = findViewById(R.id.edt_email);
        edt_password = findViewById(R.id.edt_password);
    }

    private void openPlan() {
        startActivity(new Intent(LoginActivity.this, PlanActivity.class));
        // Finishing removes the login screen, so Back from the plan screen does not return here.
        finish();
    }

    public void onClickLogin(View view) {
        onEventSign(APIManager.USER_LOGIN, APIManager.getLoginForm(params()));
    }

    public void onClickRegister(View view) {
        Map<String, String> params = params();
        // New accounts always start on the free plan.
        params.put("plan_type", Utils.PlanType.FREE.toString());
        onEventSign(APIManager.USER_REGISTER, APIManager.getRegisterForm(params));
    }

    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        // The email is trimmed of surrounding spaces, but the password is sent exactly as typed.
        params.put("user_email", edt_email.getText().toString().trim());
        params.put("password", edt_password.getText().toString());
        return params;
    }

    private void onEventSign(String url, String form) {
        // Read before the request is sent, so the saved password is the one that was posted even
        // if the field changes while waiting.
        final String password = edt_password.getText().toString();
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(APIManager.FORM, form))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run on a worker thread, so every toast and screen change is
                // posted back to the main thread.
                runOnUiThread(() -> Utils.showToast(LoginActivity.this, "Failure !"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                runOnUiThread(() -> {
                    try {
                        JSONObject res = new JSONObject(response.body().string());
                        // Only ret equal to "10000" leads to saving and opening the plan; any
                        // other value shows the msg field.
                        if (res.getString("ret").equals("10000")) {
                            // getString also accepts a nested object and returns its JSON text, so
                            // result parses whether it arrives as a string or as an object.
                            Utils.saveUserInfo(new JSONObject(res.getString("result")), password);
                            openPlan();
                        } else Utils.showToast(LoginActivity.this, res.getString("msg"));
                    } catch (IOException | JSONException e) {
                        Utils.showToast(LoginActivity.this, "Please check your network status.");
                    }
                });
            }
        });
    }
}
