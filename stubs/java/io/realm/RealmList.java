// Stand-in for Realm's RealmList (io.realm), which runs only on a phone: a plain list. Realm's
// stand-in copies its elements when the object holding it is stored or loaded.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
