/*
 * Wraps the product list fragment's showRefreshing call as a Runnable, so any code that takes a
 * Runnable can trigger it; create makes a new one per call.
 */
package com.ixlemex.merchant.fragment;

/**
 * Calls showRefreshing when run. It holds the fragment strongly for as long as the Runnable lives.
 */
final class ProductListShowRefreshingRunnable implements Runnable {
  private final ProductListFragment fragment;

  private ProductListShowRefreshingRunnable(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(ProductListFragment fragment) {
    return new ProductListShowRefreshingRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showRefreshing();
  }
}
