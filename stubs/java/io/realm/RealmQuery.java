// Stand-in for Realm's RealmQuery (io.realm), which runs only on a phone: filters the objects kept
// in memory by Realm's stand-in, reading the named fields by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Conditions are and-ed. A field name that is no stored field of the class fails with
 * IllegalArgumentException when the condition is added.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Numbers are compared by their long value, so a Long matches an int or long field alike.
     */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        // A Long given for a text field simply matches nothing here; Realm throws
        // IllegalArgumentException for a field of the wrong type.
        realm.checkOpen();
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, matches());
    }

    /**
     * The first stored object that matches, or null.
     */
    public E findFirst() {
        realm.checkOpen();
        List<E> matches = matches();
        return matches.isEmpty() ? null : matches.get(0);
    }

    /**
     * Sorts by the field's Comparable value; null values come first in ascending order and last in
     * descending order, and objects with equal values keep their stored order.
     */
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        realm.checkOpen();
        final Field field = Realm.field(clazz, fieldName);
        List<E> matches = matches();
        Comparator<E> comparator = new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E first, E second) {
                Comparable<Object> a = (Comparable<Object>) Realm.read(field, first);
                Object b = Realm.read(field, second);
                if (a == null || b == null) {
                    return a == null ? (b == null ? 0 : -1) : 1;
                }
                return a.compareTo(b);
            }
        };
        Collections.sort(matches, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        return new RealmResults<>(realm, matches);
    }

    @SuppressWarnings("unchecked")
    private List<E> matches() {
        List<E> matches = new ArrayList<>();
        Realm.LOCK.lock();
        try {
            for (RealmModel object : Realm.objectsOf(clazz)) {
                boolean match = true;
                for (int i = 0; i < fields.size() && match; i++) {
                    match = equal(Realm.read(fields.get(i), object), values.get(i));
                }
                if (match) {
                    matches.add((E) object);
                }
            }
        } finally {
            Realm.LOCK.unlock();
        }
        return matches;
    }

    private static boolean equal(Object fieldValue, Object value) {
        if (fieldValue instanceof Number && value instanceof Number) {
            return ((Number) fieldValue).longValue() == ((Number) value).longValue();
        }
        return Objects.equals(fieldValue, value);
    }
}
