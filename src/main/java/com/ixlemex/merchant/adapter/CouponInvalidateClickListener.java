/*
 * Click listener for a coupon row's invalidate button; it passes the row's holder, coupon and
 * bound position to CouponAdapter.onInvalidateClick.
 */
package com.ixlemex.merchant.adapter;

import android.view.View;

import com.ixlemex.merchant.model.entity.Coupon;

final class CouponInvalidateClickListener implements View.OnClickListener {
    private final CouponAdapter adapter;
    /**
     * Kept so the adapter can read the code typed into this row's edit field when the request is
     * built.
     */
    private final CouponViewHolder holder;
    private final Coupon coupon;
    private final int position;

    private CouponInvalidateClickListener(CouponAdapter adapter, CouponViewHolder holder, Coupon coupon, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.coupon = coupon;
        this.position = position;
    }

    public static View.OnClickListener create(CouponAdapter adapter, CouponViewHolder holder, Coupon coupon, int position) {
        return new CouponInvalidateClickListener(adapter, holder, coupon, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onInvalidateClick(holder, coupon, position, v);
    }
}
