// Stand-in for Realm's RealmModel (io.realm), which runs only on a phone: the marker of the classes
// that Realm's in-memory stand-in stores.
package io.realm;

public interface RealmModel {
}
