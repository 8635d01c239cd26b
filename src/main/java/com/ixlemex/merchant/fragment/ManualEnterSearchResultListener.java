/*
 * Success side of the manual-entry search: create wraps BarcodeManualEnterFragment in a new
 * instance, returned as SuccessCallback, and each result goes to handleSearchResult. The fragment
 * is held strongly while the callback lives.
 */
package com.ixlemex.merchant.fragment;

import java.util.List;

import com.ixlemex.merchant.net.SuccessCallback;

final class ManualEnterSearchResultListener implements SuccessCallback {
  private final BarcodeManualEnterFragment fragment;

  private ManualEnterSearchResultListener(BarcodeManualEnterFragment fragment) {
    this.fragment = fragment;
  }

  public static SuccessCallback create(BarcodeManualEnterFragment fragment) {
    return new ManualEnterSearchResultListener(fragment);
  }

  @Override
  public void onSuccess(Object result) {
    // Unchecked cast: a non-List result throws ClassCastException before it reaches the fragment.
    // A null result is passed through as null.
    fragment.handleSearchResult((List) result);
  }
}
