// Stand-in for Realm's RealmError (io.realm.exceptions), which runs only on a phone: the error Realm
// raises when its file cannot be opened. Realm's in-memory stand-in has no file and never raises it.
package io.realm.exceptions;

public class RealmError extends Error {
}
