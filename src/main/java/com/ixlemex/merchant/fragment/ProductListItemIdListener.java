package com.ixlemex.merchant.fragment;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless, so a single shared instance serves every caller. It passes the id to a static method
 * and holds no fragment reference.
 */
final class ProductListItemIdListener implements ProductListFragment.OnProductSelectedListener {
  private static final ProductListItemIdListener INSTANCE = new ProductListItemIdListener();

  private ProductListItemIdListener() {
  }

  public static ProductListFragment.OnProductSelectedListener getInstance() {
    return INSTANCE;
  }

  @Override
  @LambdaForm$Hidden
  public void onProductSelected(long id) {
    ProductListFragment.access$1600(id);
  }
}
