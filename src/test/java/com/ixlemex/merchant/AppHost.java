/*
 * Drives the app end to end under Robolectric: startServer resets everything, then launch or logIn
 * walks through the splash and login screens, tap and next advance the app, and screen reads back
 * what is shown. All waiting goes through waitUntil, which idles the main looper so callbacks
 * queued on the main thread run. The server and the app's database are static and shared by the
 * whole test process, so each test must call startServer first.
 */
package com.ixlemex.merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlemex.merchant.activity.LoginActivity;
import com.ixlemex.merchant.activity.MainActivity;
import com.ixlemex.merchant.activity.SplashActivity;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.net.Api;
import com.ixlemex.merchant.stubserver.MerchantApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for the tests and the start example: the merchant API stand-in on this
 * machine's loopback, the main looper, and starting each screen the app asks for, as Android would.
 */
public final class AppHost {
    public static final String EMAIL = "merchant@example.com";
    public static final String PASSWORD = "merchant123";
    /**
     * The one running server; each startServer replaces it rather than reusing it.
     */
    private static MerchantApiServer server;

    private AppHost() {
    }

    /**
     * Starts the API stand-in afresh from its data, points the app at it, and empties the app's
     * store, which lives as long as the test process.
     */
    public static void startServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = MerchantApiServer.start(0);
        System.setProperty("merchant.api.url", server.url());
        // Null is passed only after the URL property is set, so an Api object kept from an earlier
        // test, aimed at a stopped server, is not reused.
        Api.setInstance(null);
        Database database = Database.getInstance();
        // Every stored table is emptied so a saved user, products or coupons from one test cannot
        // leak into the next.
        database.removeUser();
        database.removeProducts();
        database.removeCoupons();
        database.removePayments();
        database.removePaymentRequestDates();
    }

    /**
     * Lets the main looper run until the condition holds; fails after 10 seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling comes first, so a condition already met once queued work has run returns
            // without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that turns true on the last pass still
            // succeeds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps the view as a user would: the main looper runs after the click, as it does between two
     * taps (ButterKnife's click listeners ignore a click until it has).
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the screen the app asked for last, after checking that it is of the given class.
     */
    public static <T extends Activity> T next(Class<T> type) {
        // One-element array so the lambda can store the intent it found; captured locals must be
        // effectively final.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the most recent started intent, so each start is consumed
        // once.
        waitUntil(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so the returned screen is
        // fully shown.
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /**
     * Starts the app from its launcher screen and returns the screen that the splash opens.
     */
    public static <T extends Activity> T launch(Class<T> expected) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next(expected);
    }

    /**
     * Logs the sample merchant in through the login screen and returns the main screen.
     */
    public static MainActivity logIn() {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.email_text)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.password_text)).setText(PASSWORD);
        // tap idles the looper, then next waits until the login answer has led the app to start
        // the main screen.
        tap(login.findViewById(R.id.login_button));
        return next(MainActivity.class);
    }

    /**
     * The texts the screen shows, a line each; an empty field shows its hint in brackets.
     */
    public static String screen(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // Invisible and gone views are skipped with all their children, matching what a user sees.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                text.append(textView.getText()).append('\n');
            } else if (view instanceof EditText && textView.getHint() != null) {
                text.append('[').append(textView.getHint()).append("]\n");
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
