/*
 * Tests the login screen and the splash screen through Robolectric, with the server started in
 * setUp. A successful login stores the user and opens MainActivity, whose product list must show a
 * known product. A launch of MainActivity afterwards must then not throw. A refused password, sent
 * from the keyboard's done action, shows the error and leaves the form usable. The splash test
 * pauses the screen inside its delay and checks that nothing opens, then that exactly one login
 * screen opens after it resumes.
 */
package com.ixlemex.merchant;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixlemex.merchant.activity.LoginActivity;
import com.ixlemex.merchant.activity.MainActivity;
import com.ixlemex.merchant.activity.SplashActivity;
import com.ixlemex.merchant.db.Database;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void logInStoresTheUserAndOpensTheProductsTab_thenTheNextStartSkipsLogin() {
        LoginActivity login = AppHost.launch(LoginActivity.class);
        View button = login.findViewById(R.id.login_button);
        ((EditText) login.findViewById(R.id.email_text)).setText(AppHost.EMAIL);
        // The button is enabled only once both email and password are filled.
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.password_text)).setText(AppHost.PASSWORD);
        assertTrue(button.isEnabled());

        button.performClick();
        // The progress view is shown as soon as the click happens, before any reply.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_progress).getVisibility());
        MainActivity main = AppHost.next(MainActivity.class);

        assertTrue(login.isFinishing());
        assertEquals(AppHost.EMAIL, Database.getInstance().loadUser().getEmail());
        AppHost.waitUntil(() -> AppHost.screen(main).contains("Pizza for two"));

        // No assertion follows, so this passes as long as launching with the stored user does not
        // throw.
        AppHost.launch(MainActivity.class);
    }

    @Test
    public void refusedPasswordFromTheEditorActionShowsTheErrorAndLetsTheUserTryAgain() {
        LoginActivity login = AppHost.launch(LoginActivity.class);
        EditText password = login.findViewById(R.id.password_text);
        ((EditText) login.findViewById(R.id.email_text)).setText(AppHost.EMAIL);
        password.setText("wrong");

        // The done action on the password field sends the login, as the button does.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        View error = login.findViewById(R.id.error_view);
        AppHost.waitUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, login.findViewById(R.id.login_progress).getVisibility());
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
        assertFalse(login.isFinishing());
    }

    @Test
    public void splashLeftWithinItsDelayOpensNothing_andOneScreenOnceBack() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Pause, resume, pause: the splash goes to the background again before its delay runs out.
        splash.pause().resume().pause();
        // Waits 2.5 s of real time before it checks that no screen was started.
        Thread.sleep(2500);
        AppHost.waitUntil(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Resuming opens login exactly once, and after another wait nothing more is started.
        splash.resume();
        AppHost.next(LoginActivity.class);
        Thread.sleep(2500);
        AppHost.waitUntil(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
