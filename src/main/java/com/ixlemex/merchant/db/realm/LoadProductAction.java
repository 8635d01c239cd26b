/*
 * Wraps one product id as a RealmDb.RealmReader; query hands the given Realm and that id to
 * RealmDb.loadProductFrom and returns its result.
 */
package com.ixlemex.merchant.db.realm;

import io.realm.Realm;

final class LoadProductAction implements RealmDb.RealmReader {
    private final long productId;

    private LoadProductAction(long productId) {
        this.productId = productId;
    }

    public static RealmDb.RealmReader create(long productId) {
        return new LoadProductAction(productId);
    }

    @Override
    public Object query(Realm db) {
        return RealmDb.loadProductFrom(productId, db);
    }
}
