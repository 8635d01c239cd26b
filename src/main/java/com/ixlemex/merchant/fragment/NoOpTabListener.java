/*
 * Single shared TabListener that only logs the selected position. TabsFragment keeps it when no
 * parent implements TabListener.
 */
package com.ixlemex.merchant.fragment;

final class NoOpTabListener implements TabsFragment.TabListener {

    private static final NoOpTabListener instance = new NoOpTabListener();

    private NoOpTabListener() {
    }

    public static TabsFragment.TabListener getInstance() {
        return instance;
    }

    @Override
    public void onTabSelected(int position) {
        TabsFragment.logValue(position);
    }
}
