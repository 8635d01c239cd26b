/*
 * Success callback for one invalidation request. It carries the coupon and its position from the
 * moment the request started, and passes them with the server's InvalidateResponse to
 * CouponAdapter.onInvalidateSuccess.
 */
package com.ixlemex.merchant.adapter;

import com.ixlemex.merchant.model.entity.Coupon;
import com.ixlemex.merchant.model.entity.InvalidateResponse;
import com.ixlemex.merchant.net.SuccessCallback;

final class InvalidateSuccessCallback implements SuccessCallback<InvalidateResponse> {
    private final CouponAdapter adapter;
    private final Coupon coupon;
    private final int position;

    private InvalidateSuccessCallback(CouponAdapter adapter, Coupon coupon, int position) {
        this.adapter = adapter;
        this.coupon = coupon;
        this.position = position;
    }

    public static SuccessCallback<InvalidateResponse> create(CouponAdapter adapter, Coupon coupon, int position) {
        return new InvalidateSuccessCallback(adapter, coupon, position);
    }

    @Override
    public void onSuccess(InvalidateResponse response) {
        // The adapter then decides between the success, used and failure toasts.
        adapter.onInvalidateSuccess(coupon, position, response);
    }
}
