/*
 * Builds a padded TextView in code that holds the policy string resource, and uses it as the whole
 * content view.
 */
package com.seldetia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the app's privacy policy.
 */
public class PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView policy = new TextView(this);
        // The padding is 32 raw pixels per side, not dp.
        policy.setPadding(32, 32, 32, 32);
        policy.setText(R.string.privacy_policy_text);
        setContentView(policy);
    }
}
