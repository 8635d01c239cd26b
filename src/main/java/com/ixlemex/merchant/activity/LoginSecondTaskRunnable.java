package com.ixlemex.merchant.activity;

/**
 * Defers runSecondTask until run is called. It keeps a strong reference to the activity.
 */
final class LoginSecondTaskRunnable implements Runnable {
    private final LoginActivity activity;

    private LoginSecondTaskRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(LoginActivity activity) {
        return new LoginSecondTaskRunnable(activity);
    }

    @Override
    public void run() {
        activity.runSecondTask();
    }
}
