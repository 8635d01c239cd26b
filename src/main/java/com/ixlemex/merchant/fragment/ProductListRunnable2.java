package com.ixlemex.merchant.fragment;

/**
 * Calls showLoading when run. It holds the fragment strongly for as long as the Runnable lives.
 */
final class ProductListRunnable2 implements Runnable {
  private final ProductListFragment fragment;

  private ProductListRunnable2(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(ProductListFragment fragment) {
    return new ProductListRunnable2(fragment);
  }

  @Override
  public void run() {
    fragment.showLoading();
  }
}
