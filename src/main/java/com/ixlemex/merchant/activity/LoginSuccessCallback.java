/*
 * Forwards a successful response to LoginActivity.onSuccess after casting it to UserWrapper, so a
 * non-null response of any other type throws ClassCastException in onSuccess. Built only through
 * create.
 */
package com.ixlemex.merchant.activity;

import com.ixlemex.merchant.model.entity.UserWrapper;
import com.ixlemex.merchant.net.SuccessCallback;

final class LoginSuccessCallback implements SuccessCallback {
    private final LoginActivity activity;

    private LoginSuccessCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public static SuccessCallback create(LoginActivity activity) {
        return new LoginSuccessCallback(activity);
    }

    @Override
    public void onSuccess(Object response) {
        activity.onSuccess((UserWrapper) response);
    }
}
