// Stand-in for Realm's Sort (io.realm), which runs only on a phone: the order of
// RealmQuery.findAllSorted in Realm's in-memory stand-in.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
