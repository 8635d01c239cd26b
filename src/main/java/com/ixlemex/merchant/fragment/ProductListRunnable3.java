package com.ixlemex.merchant.fragment;

/**
 * Calls showContent when run. It holds the fragment strongly for as long as the Runnable lives.
 */
final class ProductListRunnable3 implements Runnable {
  private final ProductListFragment fragment;

  private ProductListRunnable3(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(ProductListFragment fragment) {
    return new ProductListRunnable3(fragment);
  }

  @Override
  public void run() {
    fragment.showContent();
  }
}
