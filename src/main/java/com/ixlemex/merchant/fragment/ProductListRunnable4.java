package com.ixlemex.merchant.fragment;

/**
 * Calls showError when run. It holds the fragment strongly for as long as the Runnable lives.
 */
final class ProductListRunnable4 implements Runnable {
  private final ProductListFragment fragment;

  private ProductListRunnable4(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(ProductListFragment fragment) {
    return new ProductListRunnable4(fragment);
  }

  @Override
  public void run() {
    fragment.showError();
  }
}
