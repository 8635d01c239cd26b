package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.ErrorCallback;

final class ProductListErrorCallback implements ErrorCallback {
  private final ProductListFragment fragment;

  private ProductListErrorCallback(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  public static ErrorCallback create(ProductListFragment fragment) {
    return new ProductListErrorCallback(fragment);
  }

  @Override
  public void onError(Throwable throwable) {
    // Passes the throwable unchanged to the fragment's onFetchError. Nothing is caught,
    // wrapped or filtered here.
    fragment.onFetchError(throwable);
  }
}
