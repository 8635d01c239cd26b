package com.ixlemex.merchant.fragment;

/**
 * Calls showRefreshing when run. It holds the fragment strongly for as long as the Runnable lives.
 */
final class ProductListRunnable1 implements Runnable {
  private final ProductListFragment fragment;

  private ProductListRunnable1(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(ProductListFragment fragment) {
    return new ProductListRunnable1(fragment);
  }

  @Override
  public void run() {
    fragment.showRefreshing();
  }
}
