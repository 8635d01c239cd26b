/*
 * Error callback for one invalidation request; it passes the failure to
 * CouponAdapter.onInvalidateError with the coupon and position captured when the request started.
 */
package com.ixlemex.merchant.adapter;

import com.ixlemex.merchant.model.entity.Coupon;
import com.ixlemex.merchant.net.ErrorCallback;

final class InvalidateErrorCallback implements ErrorCallback {
    private final CouponAdapter adapter;
    private final Coupon coupon;
    private final int position;

    private InvalidateErrorCallback(CouponAdapter adapter, Coupon coupon, int position) {
        this.adapter = adapter;
        this.coupon = coupon;
        this.position = position;
    }

    public static ErrorCallback create(CouponAdapter adapter, Coupon coupon, int position) {
        return new InvalidateErrorCallback(adapter, coupon, position);
    }

    @Override
    public void onError(Throwable e) {
        // Hands off the exception unchanged so the adapter can log it.
        adapter.onInvalidateError(coupon, position, e);
    }
}
