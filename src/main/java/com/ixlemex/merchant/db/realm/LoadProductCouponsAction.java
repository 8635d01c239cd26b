/*
 * Carries a product id as a RealmDb.RealmReader; when query runs on a Realm, it returns whatever
 * RealmDb.loadProductCouponsFrom yields for that id and database.
 */
package com.ixlemex.merchant.db.realm;

import io.realm.Realm;

final class LoadProductCouponsAction implements RealmDb.RealmReader {
    private final long productId;

    private LoadProductCouponsAction(long productId) {
        this.productId = productId;
    }

    public static RealmDb.RealmReader create(long productId) {
        return new LoadProductCouponsAction(productId);
    }

    @Override
    public Object query(Realm db) {
        return RealmDb.loadProductCouponsFrom(productId, db);
    }
}
