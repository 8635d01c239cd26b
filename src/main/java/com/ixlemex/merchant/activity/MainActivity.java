/*
 * Switches fragments in one holder: a tab click clears the back stack, replaces the holder and
 * recolours the two tab labels, while product, coupon and payment pages are placed on top with
 * back-stack entries. A static field exposes the running activity and is cleared on destroy.
 * Barcode events received here go to whichever fragment fills the holder, when it listens for
 * them.
 */
package com.ixlemex.merchant.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlemex.merchant.R;
import com.ixlemex.merchant.fragment.BarcodeFragment;
import com.ixlemex.merchant.fragment.BarcodeInputListener;
import com.ixlemex.merchant.fragment.CouponListFragment;
import com.ixlemex.merchant.fragment.PaymentListFragment;
import com.ixlemex.merchant.fragment.ProductFragment;
import com.ixlemex.merchant.fragment.ProductListFragment;
import com.ixlemex.merchant.fragment.ProfileFragment;
import com.ixlemex.merchant.util.ColorResolver;

/**
 * The hub: its three tabs (scan, products, profile) show their fragments in one holder, and the
 * product, coupon and payment pages open over the product list with back navigation.
 */
public class MainActivity extends BaseActivity implements ProductListFragment.ProductSelectionListener,
        ProductFragment.ProductActionListener, BarcodeInputListener {
    /**
     * Set in onCreate and cleared in onDestroy only by the same object that set it.
     */
    private static MainActivity instance = null;

    ImageView tabProfileIcon;
    TextView tabProfileText;
    ImageView tabProductsIcon;
    TextView tabProductsText;

    /**
     * The running instance, or null when none is.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        instance = this;

        // Only on first creation; after recreation the fragment manager restores the holder's
        // fragment itself, and replacing it would drop that state.
        if (savedInstanceState == null) {
            onProductsTabClick();
        }
    }

    @Override
    protected void onDestroy() {
        // A recreated activity can run onCreate before the old one's onDestroy; the check keeps
        // the old one from clearing the new instance.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    void onScanTabClick() {
        // Null icon and text mark no tab active: both comparisons in showTab are false, so
        // products and profile both turn inactive.
        showTab(BarcodeFragment.newInstance(), null, null);
    }

    void onProductsTabClick() {
        showTab(ProductListFragment.newInstance(), tabProductsIcon, tabProductsText);
    }

    void onProfileClick() {
        showTab(ProfileFragment.newInstance(), tabProfileIcon, tabProfileText);
    }

    private void showTab(Fragment fragment, ImageView activeIcon, TextView activeText) {
        // Reference comparison picks the active tab; example: onProfileClick passes
        // tabProfileIcon, so products gets false and profile gets true.
        markTab(tabProductsIcon, tabProductsText, tabProductsIcon == activeIcon);
        markTab(tabProfileIcon, tabProfileText, tabProfileIcon == activeIcon);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A null name with INCLUSIVE pops every entry, so pages opened with openPage do not
        // survive a tab switch and back does not return to them.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_holder, fragment)
                .commit();
    }

    private void markTab(ImageView icon, TextView text, boolean active) {
        // Icon tint and text share one resolved colour.
        int color = ColorResolver.resolveColor(this, active ? R.color.tab_text_active : R.color.tab_text_inactive);
        icon.setColorFilter(color);
        text.setTextColor(color);
    }

    /**
     * Adds a back-stack entry, so back returns to the fragment this replaced; these entries are
     * cleared by the next tab switch.
     */
    private void openPage(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_holder, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onProductSelected(long productId) {
        openPage(ProductFragment.newInstance(productId));
    }

    @Override
    public void onCouponsClicked(long productId) {
        openPage(CouponListFragment.newInstance(productId));
    }

    @Override
    public void onPaymentsClicked(long productId) {
        openPage(PaymentListFragment.newInstance(productId));
    }

    /**
     * Hands the event to the fragment shown in the holder, so a closed dialog reaches the scan page.
     */
    @Override
    public void onBarcodeScanned(String barcode) {
        // findFragmentById gives null for an empty holder and instanceof is false for null, so the
        // event is then dropped.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        if (shown instanceof BarcodeInputListener) {
            ((BarcodeInputListener) shown).onBarcodeScanned(barcode);
        }
    }
}
