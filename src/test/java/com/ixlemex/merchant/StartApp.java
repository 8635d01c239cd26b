/*
 * Runs as a JUnit test so that Robolectric supplies the Android runtime. It prints the
 * merchant.api.url system property, then launches LoginActivity and prints its screen text. The
 * second part runs only when the login system property reads true, as Boolean.getBoolean requires.
 */
package com.ixlemex.merchant;

import android.app.Activity;

import com.ixlemex.merchant.activity.LoginActivity;
import com.ixlemex.merchant.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (README): does the host's part only. It starts the API stand-in, launches the
 * app's launcher screen as Android would and prints what the screen it lands on shows. With
 * -Dlogin=yes it then logs the sample merchant in and prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.startServer();
        System.out.println("API stand-in: " + System.getProperty("merchant.api.url"));
        Activity screen = AppHost.launch(LoginActivity.class);
        print(screen);
        if (Boolean.getBoolean("login")) {
            screen.finish();
            MainActivity main = AppHost.logIn();
            // This waits until the main screen's text has a line break, meaning more than one line
            // is shown, before printing.
            AppHost.waitUntil(() -> AppHost.screen(main).contains("\n"));
            print(main);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " shows:\n" + AppHost.screen(screen));
    }
}
