/*
 * Shares one stateless RealmDb.RealmReader whose query passes the given Realm to
 * RealmDb.loadProductsFrom, so callers never need a new instance.
 */
package com.ixlemex.merchant.db.realm;

import io.realm.Realm;

final class LoadProductsAction implements RealmDb.RealmReader {
    private static final RealmDb.RealmReader instance = new LoadProductsAction();

    private LoadProductsAction() {}

    public static RealmDb.RealmReader getInstance() {
        return instance;
    }

    @Override
    public Object query(Realm db) {
        return RealmDb.loadProductsFrom(db);
    }
}
