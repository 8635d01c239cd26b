/*
 * Captures a BarcodeManualEnterFragment, a Coupon and a code string. Running it later calls
 * showInvalidateDialog with exactly those values. The private constructor leaves create as the
 * only way to build one.
 */
package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.model.entity.Coupon;

final class ManualEnterCouponRunnable implements Runnable {
    private final BarcodeManualEnterFragment fragment;

    private final Coupon coupon;
    private final String code;

    private ManualEnterCouponRunnable(BarcodeManualEnterFragment manualEnterFragment, Coupon c, String s) {
        fragment = manualEnterFragment;
        
        coupon = c;
        code = s;
    }

    public static Runnable create(BarcodeManualEnterFragment manualEnterFragment, Coupon c, String s) {
        return new ManualEnterCouponRunnable(manualEnterFragment, c, s);
    }

    @Override
    public void run() {
        fragment.showInvalidateDialog(coupon, code);
    }
}
