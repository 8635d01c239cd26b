package com.ixlemex.merchant.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife bind a MainActivity by returning a MainActivityBinding.
 */
public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {

    @Override
    public Unbinder bind(Finder finder, MainActivity target, Object source) {
        return new MainActivityBinding<>(target, finder, source);
    }
}
