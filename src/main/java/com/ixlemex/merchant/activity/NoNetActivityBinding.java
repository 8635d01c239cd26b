/*
 * Connects the offline screen's two buttons to NoNetActivity: the settings button calls
 * onConnectivitySettingsClick and the retry button calls onTryAgainClick, both through debounced
 * listeners. No activity fields are assigned, so unbind only removes the two listeners and clears
 * the target; calling it twice throws.
 */
package com.ixlemex.merchant.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixlemex.merchant.R;

public class NoNetActivityBinding<T extends NoNetActivity> implements Unbinder {
    protected T target;

    private View settingsButtonView;
    private View retryButtonView;

    public NoNetActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.connectivity_settings_button, "method 'onConnectivitySettingsClick'");
        settingsButtonView = view;
        settingsButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConnectivitySettingsClick();
            }
        });
        view = finder.findRequiredView(source, R.id.retry_button, "method 'onTryAgainClick'");
        retryButtonView = view;
        retryButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTryAgainClick();
            }
        });
    }

    @Override
    public void unbind() {
        // No local copy of the target is needed here, because no activity fields have to be
        // cleared.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        settingsButtonView.setOnClickListener(null);
        settingsButtonView = null;
        retryButtonView.setOnClickListener(null);
        retryButtonView = null;

        this.target = null;
    }
}
