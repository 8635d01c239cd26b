/*
 * Holds a product id and a raw coupon list until execute runs on a Realm, then hands both with
 * that Realm to RealmDb.saveProductCouponsIn. The field keeps the list reference as given, so the
 * list passed on is the caller's own list.
 */
package com.ixlemex.merchant.db.realm;

import io.realm.Realm;

import java.util.List;

final class SaveProductCouponsAction implements RealmDb.RealmAction {
    private final long productId;
    private final List coupons;

    private SaveProductCouponsAction(long productId, List coupons) {
        this.productId = productId;
        this.coupons = coupons;
    }

    public static RealmDb.RealmAction create(long productId, List coupons) {
        return new SaveProductCouponsAction(productId, coupons);
    }

    @Override
    public void execute(Realm db) {
        RealmDb.saveProductCouponsIn(productId, coupons, db);
    }
}
