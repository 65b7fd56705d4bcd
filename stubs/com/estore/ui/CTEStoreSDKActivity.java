// Stand-in for China Telecom's store payment page (not available here): it closes at once with
// no result, so the purchase stays unpaid.
package com.estore.ui;

import android.app.Activity;
import android.os.Bundle;

public class CTEStoreSDKActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
