/*
 * Adapts a SuccessCallback to a ProductListFragment by treating the result as a raw List and
 * handing it to saveAndDisplay.
 */
package com.ixlemex.merchant.fragment;

import java.util.List;

import com.ixlemex.merchant.net.SuccessCallback;

final class ProductListSuccessCallback implements SuccessCallback {
  private final ProductListFragment fragment;

  private ProductListSuccessCallback(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  public static SuccessCallback create(ProductListFragment fragment) {
    return new ProductListSuccessCallback(fragment);
  }

  @Override
  public void onSuccess(Object result) {
    // A result that is not a List throws ClassCastException here; a null result passes the cast
    // and reaches saveAndDisplay as null.
    fragment.saveAndDisplay((List) result);
  }
}
