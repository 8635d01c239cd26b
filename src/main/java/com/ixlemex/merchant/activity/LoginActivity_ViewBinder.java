/*
 * ButterKnife's bind entry for LoginActivity: each call builds a new binding over the finder,
 * target and source and returns it as the Unbinder the caller keeps.
 */
package com.ixlemex.merchant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife bind a LoginActivity by returning a LoginActivityBinding.
 */
public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {

    @Override
    public Unbinder bind(Finder finder, LoginActivity target, Object source) {
        return new LoginActivityBinding<>(target, finder, source);
    }
}
