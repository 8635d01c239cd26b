package com.ixlemex.merchant.fragment;

/**
 * Calls showEmpty when run. It holds the fragment strongly for as long as the Runnable lives.
 */
final class ProductListRunnable5 implements Runnable {
  private final ProductListFragment fragment;

  private ProductListRunnable5(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(ProductListFragment fragment) {
    return new ProductListRunnable5(fragment);
  }

  @Override
  public void run() {
    fragment.showEmpty();
  }
}
