/*
 * Hosts a two-tab barcode entry screen, with camera scanning on the first tab and manual typing on
 * the second, and keeps one page under the tab strip. Tab changes arrive through onTabSelected,
 * which swaps the child page in the page holder only when a different page type is needed. A
 * scanned barcode handed to this fragment is passed on to whichever page is showing, if that page
 * also accepts barcodes.
 */
package com.ixlemex.merchant.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixlemex.merchant.R;

import static com.ixlemex.merchant.util.AppLogger.describe;
import static com.ixlemex.merchant.util.AppLogger.logCaller;

/**
 * Allows the merchant to use the 2 possible methods of entering a used barcode. (scan/manual)
 */
public class BarcodeFragment extends BaseFragment implements BarcodeInputListener, TabsFragment.TabListener {
    public static BarcodeFragment newInstance() {
        return new BarcodeFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        logCaller();
        return inflater.inflate(R.layout.fragment_barcode, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        setupTabs();
    }

    private void setupTabs() {
        // The title order must match the positions tested in onTabSelected: index 0 is scanning
        // and index 1 is manual entry.
        final String[] tabTitles = new String[]{getString(R.string.tab_text_qr_scan), getString(R.string.tab_text_qr_manual)};
        // Tab 0 starts selected, so the scan page added below matches the tab that is highlighted
        // at first.
        final TabsFragment tabsFragment = TabsFragment.newInstance(tabTitles, 0);
        final BarcodeScanFragment page = BarcodeScanFragment.newInstance();
        // Both children are added in one transaction, so the tab strip and its first page appear
        // together.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.tabs_fragment_holder, tabsFragment)
                .add(R.id.page_fragment_holder, page)
                .commit();
    }

    /**
     * Open the appropriate scan method based on the merchant's selection.
     */
    @Override
    public void onTabSelected(int position) {
        describe(position);
        BaseFragment page = null;

        // The class check keeps a page from being rebuilt when its own tab is tapped again; any
        // position other than 0 or 1 leaves page null and nothing changes.
        if (position == 0 && !isPageShowing(BarcodeScanFragment.class)) {
            page = BarcodeScanFragment.newInstance();
        } else if (1 == position && !isPageShowing(BarcodeManualEnterFragment.class)) {
            page = BarcodeManualEnterFragment.newInstance();
        }

        if (page != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.page_fragment_holder, page)
                    .commit();
        }
    }

    private boolean isPageShowing(final Class pageClass) {
        final Fragment page = getChildFragmentManager().findFragmentById(R.id.page_fragment_holder);
        // Matches the exact runtime class only, so a subclass of the requested page does not count
        // as showing.
        return page != null && page.getClass().equals(pageClass);
    }

    @Override
    public void onBarcodeScanned(final String barcode) {
        // The page is looked up at call time, because tab switches replace it; a page that is not
        // a BarcodeInputListener gets nothing.
        final Fragment page = getChildFragmentManager().findFragmentById(R.id.page_fragment_holder);
        if (page instanceof BarcodeInputListener) {
            ((BarcodeInputListener) page).onBarcodeScanned(barcode);
        }
    }
}
