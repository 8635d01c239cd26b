/*
 * Lets onFail queue showLoginError through runOnUiThread; create returns a plain Runnable, and
 * each instance is tied to the one activity given at creation.
 */
package com.ixlemex.merchant.activity;

/**
 * Defers showLoginError until run is called. It keeps a strong reference to the activity.
 */
final class LoginShowErrorRunnable implements Runnable {
    private final LoginActivity activity;

    private LoginShowErrorRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(LoginActivity activity) {
        return new LoginShowErrorRunnable(activity);
    }

    @Override
    public void run() {
        activity.showLoginError();
    }
}
