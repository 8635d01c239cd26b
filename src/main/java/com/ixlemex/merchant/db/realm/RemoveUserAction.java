/*
 * A single shared RealmDb.RealmAction with no state; execute forwards the Realm it receives to
 * RealmDb.removeUserIn, and getInstance returns that one object.
 */
package com.ixlemex.merchant.db.realm;

import io.realm.Realm;

final class RemoveUserAction implements RealmDb.RealmAction {
    private static final RealmDb.RealmAction instance = new RemoveUserAction();
    private RemoveUserAction(){}

    public static RealmDb.RealmAction getInstance() {
        return instance;
    }

    @Override
    public void execute(Realm db) {
        RealmDb.removeUserIn(db);
    }
}
