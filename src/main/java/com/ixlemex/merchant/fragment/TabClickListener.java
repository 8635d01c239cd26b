/*
 * Click listener that forwards the clicked view to TabsFragment.onTabClicked, which reads the tab
 * index from its tag.
 */
package com.ixlemex.merchant.fragment;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    private final TabsFragment fragment;

    private TabClickListener(TabsFragment tabsFragment) {
        fragment = tabsFragment;
    }

    public static View.OnClickListener create(TabsFragment tabsFragment) {
        return new TabClickListener(tabsFragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onTabClicked(v);
    }
}
