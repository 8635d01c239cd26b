/*
 * Lets onSuccess queue openMainScreen through runOnUiThread; create returns a plain Runnable, and
 * each instance is tied to the one activity given at creation.
 */
package com.ixlemex.merchant.activity;

/**
 * Defers openMainScreen until run is called. It keeps a strong reference to the activity.
 */
final class LoginOpenMainScreenRunnable implements Runnable {
    private final LoginActivity activity;

    private LoginOpenMainScreenRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(LoginActivity activity) {
        return new LoginOpenMainScreenRunnable(activity);
    }

    @Override
    public void run() {
        activity.openMainScreen();
    }
}
