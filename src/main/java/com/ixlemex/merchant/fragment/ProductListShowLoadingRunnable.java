/*
 * Wraps the product list fragment's showLoading call as a Runnable, so any code that takes a
 * Runnable can trigger it; create makes a new one per call.
 */
package com.ixlemex.merchant.fragment;

/**
 * Calls showLoading when run. It holds the fragment strongly for as long as the Runnable lives.
 */
final class ProductListShowLoadingRunnable implements Runnable {
  private final ProductListFragment fragment;

  private ProductListShowLoadingRunnable(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(ProductListFragment fragment) {
    return new ProductListShowLoadingRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showLoading();
  }
}
