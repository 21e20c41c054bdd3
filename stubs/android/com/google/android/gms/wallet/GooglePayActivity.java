// Stand-in for the Google Pay payment sheet (billing service, not rebuilt). It always answers
// unpaid: it finishes at once with RESULT_CANCELED.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.os.Bundle;

public class GooglePayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
