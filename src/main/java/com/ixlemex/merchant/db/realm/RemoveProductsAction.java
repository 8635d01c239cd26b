/*
 * One shared, stateless RealmDb.RealmAction whose execute passes the given Realm to
 * RealmDb.removeProductsIn; getInstance returns that same object every time.
 */
package com.ixlemex.merchant.db.realm;

import io.realm.Realm;

final class RemoveProductsAction implements RealmDb.RealmAction {
    private static final RemoveProductsAction instance = new RemoveProductsAction();

    private RemoveProductsAction() {
    }

    public static RealmDb.RealmAction getInstance() {
        return instance;
    }

    @Override
    public void execute(Realm db) {
        RealmDb.removeProductsIn(db);
    }
}
