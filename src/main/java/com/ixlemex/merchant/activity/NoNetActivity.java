/*
 * Offers two ways out when there is no network: the wireless settings screen, or a retry that
 * restarts the app from SplashActivity only when NetworkChecker reports a connection.
 */
package com.ixlemex.merchant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ixlemex.merchant.R;
import com.ixlemex.merchant.util.NetworkChecker;

/**
 * Shown in place of a screen resumed without network. It does not extend BaseActivity, whose
 * resume would replace it with itself again.
 */
public class NoNetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_net);
        ButterKnife.bind(this);
    }

    void onConnectivitySettingsClick() {
        // This screen stays beneath the settings, so coming back lands here for a retry.
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * Returns to the app from its start once the network is back; otherwise stays.
     */
    void onTryAgainClick() {
        if (NetworkChecker.getInstance().isNetworkConnected()) {
            startActivity(new Intent(this, SplashActivity.class));
            // finish drops this screen, so back from the restarted app does not return to it.
            finish();
        }
    }
}
