/*
 * Success side of the coupon search; page results take CouponListPageSuccessListener instead. The
 * fragment is fixed at creation and held strongly.
 */
package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.SuccessCallback;

import java.util.List;

/**
 * Forwards successful search results to the fragment's onSearchResults. The result must be a List,
 * or the cast here throws.
 */
final class CouponListSearchSuccessCallback implements SuccessCallback {
    private final CouponListFragment fragment;

    private CouponListSearchSuccessCallback(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    public static SuccessCallback create(CouponListFragment fragment) {
        return new CouponListSearchSuccessCallback(fragment);
    }

    @Override
    public void onSuccess(Object result) {
        // A null result passes the cast and reaches onSearchResults as null.
        fragment.onSearchResults((List) result);
    }
}
