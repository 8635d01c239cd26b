/*
 * Wraps the product list fragment's showError call as a Runnable, so any code that takes a
 * Runnable can trigger it; create makes a new one per call.
 */
package com.ixlemex.merchant.fragment;

/**
 * Calls showError when run. It holds the fragment strongly for as long as the Runnable lives.
 */
final class ProductListShowErrorRunnable implements Runnable {
  private final ProductListFragment fragment;

  private ProductListShowErrorRunnable(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(ProductListFragment fragment) {
    return new ProductListShowErrorRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showError();
  }
}
