/*
 * Tests the profile tab's merchant details and support links, logout with its confirm dialog,
 * logout when no user is stored, and the offline redirect to NoNetActivity. Started activities are
 * read from the Robolectric application with getNextStartedActivity, which removes each intent it
 * returns. A null after an action therefore means that action started nothing. confirmLogout taps
 * logout and waits until the profile fragment's ConfirmDialogFragment child is showing, so its yes
 * and no buttons can be found.
 */
package com.ixlemex.merchant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.ixlemex.merchant.activity.LoginActivity;
import com.ixlemex.merchant.activity.MainActivity;
import com.ixlemex.merchant.activity.NoNetActivity;
import com.ixlemex.merchant.activity.SplashActivity;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.exception.ControlCodeException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndOfflineTest {
    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void profileShowsTheMerchantAndSupport_andLogOutAsksFirst() {
        MainActivity main = AppHost.logIn();
        AppHost.tap(main.findViewById(R.id.tab_profile));
        AppHost.waitUntil(() -> AppHost.screen(main).contains(AppHost.EMAIL));
        assertTrue(AppHost.screen(main).contains("Sample Merchant"));

        AppHost.tap(main.findViewById(R.id.support_phone_view));
        // The phone view starts a dial intent. The email view starts a chooser, so the SENDTO
        // intent is read from its EXTRA_INTENT.
        assertEquals(Intent.ACTION_DIAL, nextIntent().getAction());
        AppHost.tap(main.findViewById(R.id.support_email_view));
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_SENDTO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // "No" starts nothing and leaves the stored user in place.
        AppHost.tap(confirmLogout(main).getDialog().findViewById(R.id.no_button));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(AppHost.EMAIL, Database.getInstance().loadUser().getEmail());

        // "Yes" opens login, finishes main and removes the stored products and user. loadUser
        // throwing ControlCodeException is how the removal of the user is checked.
        AppHost.tap(confirmLogout(main).getDialog().findViewById(R.id.yes_button));
        AppHost.next(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertTrue(Database.getInstance().loadProducts().isEmpty());
        try {
            Database.getInstance().loadUser();
            fail("The user is still stored");
        } catch (ControlCodeException expected) {
        }
    }

    @Test
    public void logOutWhenTheUserCannotBeLoadedStillClearsAndOpensLogin() {
        MainActivity main = AppHost.logIn();
        AppHost.tap(main.findViewById(R.id.tab_profile));
        AppHost.waitUntil(() -> AppHost.screen(main).contains(AppHost.EMAIL));
        // Removing the user first makes logout's user lookup fail, and logout must still clear the
        // products and open login.
        Database.getInstance().removeUser();

        AppHost.tap(confirmLogout(main).getDialog().findViewById(R.id.yes_button));
        AppHost.next(LoginActivity.class);
        assertTrue(Database.getInstance().loadProducts().isEmpty());
    }

    @Test
    public void aScreenResumedOfflineGivesWayToNoNet_whoseRetryWaitsForTheNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The current network info is kept so it can be restored later, and a null active network
        // makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // Offline, LoginActivity finishes right away and NoNetActivity opens.
        Activity login = AppHost.launch(LoginActivity.class);
        assertTrue(login.isFinishing());
        NoNetActivity noNet = AppHost.next(NoNetActivity.class);

        AppHost.tap(noNet.findViewById(R.id.connectivity_settings_button));
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextIntent().getAction());

        // Retry while still offline starts nothing and leaves NoNet open.
        AppHost.tap(noNet.findViewById(R.id.retry_button));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(noNet.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network restored, retry opens SplashActivity and finishes NoNet.
        AppHost.tap(noNet.findViewById(R.id.retry_button));
        AppHost.next(SplashActivity.class);
        assertTrue(noNet.isFinishing());
    }

    private static DialogFragment confirmLogout(MainActivity main) {
        AppHost.tap(main.findViewById(R.id.logout_button));
        Fragment profile = main.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        // A one-element array, for lambda capture. The tag must match the one under which the
        // profile fragment adds its dialog.
        DialogFragment[] dialog = new DialogFragment[1];
        AppHost.waitUntil(() -> (dialog[0] = (DialogFragment) profile.getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment")) != null
                && dialog[0].getDialog() != null && dialog[0].getDialog().isShowing());
        return dialog[0];
    }

    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
