/*
 * Supplies one shared ProductSelectionListener that passes each selected product id to
 * ProductListFragment.logObject; it holds no state, so getInstance always returns the same object.
 */
package com.ixlemex.merchant.fragment;

final class ProductListItemIdListener implements ProductListFragment.ProductSelectionListener {
  private static final ProductListItemIdListener INSTANCE = new ProductListItemIdListener();

  private ProductListItemIdListener() {
  }

  public static ProductListFragment.ProductSelectionListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onProductSelected(long id) {
    ProductListFragment.logObject(id);
  }
}
