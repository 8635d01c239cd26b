/*
 * Keeps the given raw product list and, when execute is called with a Realm, passes that same list
 * reference to RealmDb.saveProductsIn.
 */
package com.ixlemex.merchant.db.realm;

import io.realm.Realm;

import java.util.List;

final class SaveProductsAction implements RealmDb.RealmAction {
    private final List products;

    private SaveProductsAction(List products) {
        this.products = products;
    }

    public static RealmDb.RealmAction create(List products) {
        return new SaveProductsAction(products);
    }

    @Override
    public void execute(Realm db) {
        RealmDb.saveProductsIn(products, db);
    }
}
