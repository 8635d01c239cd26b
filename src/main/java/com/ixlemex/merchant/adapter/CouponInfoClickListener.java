/*
 * Click listener for a coupon row's info area that forwards the coupon and the position captured
 * at bind time to CouponAdapter.onInfoAreaClick.
 */
package com.ixlemex.merchant.adapter;

import android.view.View;

import com.ixlemex.merchant.model.entity.Coupon;

final class CouponInfoClickListener implements View.OnClickListener {
    private final CouponAdapter adapter;
    private final Coupon coupon;
    /**
     * A new listener is built on each bind, so this position is the one from the latest bind of
     * the row.
     */
    private final int position;

    private CouponInfoClickListener(CouponAdapter adapter, Coupon coupon, int position) {
        this.adapter = adapter;
        this.coupon = coupon;
        this.position = position;
    }

    public static View.OnClickListener create(CouponAdapter adapter, Coupon coupon, int position) {
        return new CouponInfoClickListener(adapter, coupon, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onInfoAreaClick(coupon, position, v);
    }
}
