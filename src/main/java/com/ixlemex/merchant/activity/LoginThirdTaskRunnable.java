package com.ixlemex.merchant.activity;

/**
 * Defers runThirdTask until run is called. It keeps a strong reference to the activity.
 */
final class LoginThirdTaskRunnable implements Runnable {
    private final LoginActivity activity;

    private LoginThirdTaskRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(LoginActivity activity) {
        return new LoginThirdTaskRunnable(activity);
    }

    @Override
    public void run() {
        activity.runThirdTask();
    }
}
