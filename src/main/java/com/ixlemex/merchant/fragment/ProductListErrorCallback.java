package com.ixlemex.merchant.fragment;

import java.lang.invoke.LambdaForm$Hidden;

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
  @LambdaForm$Hidden
  public void onError(Throwable throwable) {
    // Passes the throwable unchanged to the fragment's static access$1400. Nothing is caught,
    // wrapped or filtered here.
    ProductListFragment.access$1400(fragment, throwable);
  }
}
