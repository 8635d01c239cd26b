/*
 * Captures a LoginActivity and an int at creation and, when run, passes that int to the activity's
 * setIndex; create is the only factory.
 */
package com.ixlemex.merchant.activity;

final class LoginIndexRunnable implements Runnable {
    private final LoginActivity activity;
    private final int i;

    private LoginIndexRunnable(LoginActivity activity, int i) {
        this.activity = activity;
        this.i = i;
    }

    public static Runnable create(LoginActivity activity, int i) {
        return new LoginIndexRunnable(activity, i);
    }

    @Override
    public void run() {
        activity.setIndex(i);
    }
}
