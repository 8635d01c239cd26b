// Stand-in for Realm's RealmResults (io.realm), which runs only on a phone: the objects a query of
// Realm's in-memory stand-in matched, as a list.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Holds the stored objects themselves, not copies (Realm.copyFromRealm detaches them). The list is
 * what the query matched when it ran; it does not follow later changes to the store.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> objects;

    RealmResults(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    public E first() {
        if (objects.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return objects.get(0);
    }

    /**
     * Removes exactly these objects (compared by identity) from the store and empties the results.
     * Needs a transaction. Returns whether anything was removed.
     */
    public boolean deleteAllFromRealm() {
        // Removed objects stay readable here; Realm invalidates deleted objects, and reading one
        // afterwards throws IllegalStateException.
        realm.checkInTransaction();
        if (objects.isEmpty()) {
            return false;
        }
        List<RealmModel> stored = Realm.objectsOf(objects.get(0).getClass());
        boolean removed = false;
        for (E object : objects) {
            for (int i = 0; i < stored.size(); i++) {
                if (stored.get(i) == object) {
                    stored.remove(i);
                    removed = true;
                    break;
                }
            }
        }
        objects.clear();
        return removed;
    }
}
