/*
 * Holds a LoginActivity and calls its runLoginTask when run, so the task can be passed to anything
 * that accepts a Runnable.
 */
package com.ixlemex.merchant.activity;

final class LoginTaskRunnable implements Runnable {
    private final LoginActivity activity;

    private LoginTaskRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(LoginActivity activity) {
        return new LoginTaskRunnable(activity);
    }

    @Override
    public void run() {
        activity.runLoginTask();
    }
}
