/*
 * Wraps the product list fragment's showEmpty call as a Runnable, so any code that takes a
 * Runnable can trigger it; create makes a new one per call.
 */
package com.ixlemex.merchant.fragment;

/**
 * Calls showEmpty when run. It holds the fragment strongly for as long as the Runnable lives.
 */
final class ProductListShowEmptyRunnable implements Runnable {
  private final ProductListFragment fragment;

  private ProductListShowEmptyRunnable(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(ProductListFragment fragment) {
    return new ProductListShowEmptyRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showEmpty();
  }
}
