/*
 * Wraps the product list fragment's showContent call as a Runnable, so any code that takes a
 * Runnable can trigger it; create makes a new one per call.
 */
package com.ixlemex.merchant.fragment;

/**
 * Calls showContent when run. It holds the fragment strongly for as long as the Runnable lives.
 */
final class ProductListShowContentRunnable implements Runnable {
  private final ProductListFragment fragment;

  private ProductListShowContentRunnable(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(ProductListFragment fragment) {
    return new ProductListShowContentRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showContent();
  }
}
