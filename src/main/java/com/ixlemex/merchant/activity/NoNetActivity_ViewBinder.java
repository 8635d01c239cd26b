/*
 * ButterKnife's bind entry for NoNetActivity: each call builds a new binding over the finder,
 * target and source and returns it as the Unbinder the caller keeps.
 */
package com.ixlemex.merchant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife bind a NoNetActivity by returning a NoNetActivityBinding.
 */
public final class NoNetActivity_ViewBinder implements ViewBinder<NoNetActivity> {

    @Override
    public Unbinder bind(Finder finder, NoNetActivity target, Object source) {
        return new NoNetActivityBinding<>(target, finder, source);
    }
}
