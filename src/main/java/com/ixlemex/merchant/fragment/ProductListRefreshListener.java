/*
 * Adapts SwipeRefreshLayout's refresh callback to a ProductListFragment, turning each
 * pull-to-refresh into a call to reloadWithSpinner on the fragment given to create.
 */
package com.ixlemex.merchant.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class ProductListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final ProductListFragment fragment;

  private ProductListRefreshListener(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(ProductListFragment fragment) {
    return new ProductListRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.reloadWithSpinner();
  }
}
