/*
 * Adapts ErrorCallback to LoginActivity: each Throwable passed to onError goes unchanged to the
 * activity's onFail. Instances come only from create.
 */
package com.ixlemex.merchant.activity;

import com.ixlemex.merchant.net.ErrorCallback;

final class LoginErrorCallback implements ErrorCallback {
    private final LoginActivity activity;

    private LoginErrorCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public static ErrorCallback create(LoginActivity activity) {
        return new LoginErrorCallback(activity);
    }

    @Override
    public void onError(Throwable throwable) {
        activity.onFail(throwable);
    }
}
