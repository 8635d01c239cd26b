/*
 * Binds MainActivity's tab bar. The constructor stores the profile and products tab icons and
 * titles into the activity's fields and attaches debounced click listeners to the three tab
 * containers, each calling one activity handler. The containers are kept only in this binding, so
 * unbind can remove their listeners; it then clears the activity fields and the target, and a
 * repeated call throws IllegalStateException.
 */
package com.ixlemex.merchant.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixlemex.merchant.R;

public class MainActivityBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    private View barcodeTabView;
    private View productsTabView;
    private View profileTabView;

    public MainActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Icons and titles are only stored for the activity to restyle; they get no listeners of
        // their own.
        View view;
        target.tabProfileIcon = finder.findRequiredViewAsType(source, R.id.tab_profile_icon, "field 'tabProfileIcon'", ImageView.class);
        target.tabProfileText = finder.findRequiredViewAsType(source, R.id.tab_profile_title, "field 'tabProfileText'", TextView.class);
        target.tabProductsIcon = finder.findRequiredViewAsType(source, R.id.tab_products_list_icon, "field 'tabProductsIcon'", ImageView.class);
        target.tabProductsText = finder.findRequiredViewAsType(source, R.id.tab_products_list_title, "field 'tabProductsText'", TextView.class);
        // The barcode tab gets a click handler but no stored icon or title, unlike the profile and
        // products tabs.
        view = finder.findRequiredView(source, R.id.tab_barcode, "method 'onScanTabClick'");
        barcodeTabView = view;
        barcodeTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScanTabClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tab_products, "method 'onProductsTabClick'");
        productsTabView = view;
        productsTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProductsTabClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tab_profile, "method 'onProfileClick'");
        profileTabView = view;
        profileTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabProfileIcon = null;
        target.tabProfileText = null;
        target.tabProductsIcon = null;
        target.tabProductsText = null;

        // Removing each listener drops the anonymous listener, and with it the captured activity,
        // from views that may outlive this binding.
        barcodeTabView.setOnClickListener(null);
        barcodeTabView = null;
        productsTabView.setOnClickListener(null);
        productsTabView = null;
        profileTabView.setOnClickListener(null);
        profileTabView = null;

        this.target = null;
    }
}
