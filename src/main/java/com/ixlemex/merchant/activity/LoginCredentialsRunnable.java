/*
 * Holds a LoginActivity with a username and password and, when run, calls the activity's login
 * with exactly those values; create is the only way to build one, since the constructor is
 * private.
 */
package com.ixlemex.merchant.activity;

final class LoginCredentialsRunnable implements Runnable {
    private final LoginActivity activity;
    private final String username;
    private final String password;

    private LoginCredentialsRunnable(LoginActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    public static Runnable create(LoginActivity activity, String username, String password) {
        return new LoginCredentialsRunnable(activity, username, password);
    }

    @Override
    public void run() {
        activity.login(username, password);
    }
}
