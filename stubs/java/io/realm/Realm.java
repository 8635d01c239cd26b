// Stand-in for Realm (io.realm), which runs only on a phone (its native library does not load on a
// desktop JVM): keeps the objects it is given in memory, per class, in one process-wide store, so
// they outlive the Realm instances as a database file would. Holds only the members this app calls.
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * An instance belongs to the thread that got it and may be used only there until close(). Writes
 * need a transaction. A transaction holds the store's lock from beginTransaction to
 * commitTransaction, so writers on different threads take turns and readers on other threads see
 * only committed data. Nothing is rolled back: closing an instance inside a transaction only ends
 * it.
 */
public class Realm {
    /** Objects stored per class. Guarded by LOCK. */
    private static final Map<Class<?>, List<RealmModel>> STORE = new HashMap<>();
    static final ReentrantLock LOCK = new ReentrantLock();
    private static volatile boolean initialized = false;

    private final Thread thread = Thread.currentThread();
    private boolean closed = false;
    private boolean inTransaction = false;

    private Realm() {
    }

    /**
     * Only a flag is set here; Realm's init also loads its native library and sets a default
     * configuration.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        initialized = true;
    }

    /**
     * A configuration carries no settings here (there is no file, so no migration either), so it is
     * checked and not kept.
     */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
    }

    /**
     * Every call gives a new instance here, and each one closes on its own; Realm hands a thread
     * its cached, reference-counted instance, which closes only after as many close() calls as get
     * calls.
     */
    public static Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    /**
     * Empties the store: every object of every class is gone.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Open instances are not checked and the configuration is not read here; Realm throws
        // IllegalStateException while an instance of that configuration is open, and deletes only
        // that configuration's file.
        LOCK.lock();
        try {
            STORE.clear();
            return true;
        } finally {
            LOCK.unlock();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        checkThread();
        if (closed) {
            return;
        }
        if (inTransaction) {
            inTransaction = false;
            LOCK.unlock();
        }
        closed = true;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        LOCK.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        LOCK.unlock();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Stores a copy, so later changes to the given object do not reach the store, and returns the
     * stored copy.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        // The returned copy is the stored object, yet nothing stops it being changed outside a
        // transaction, where a managed Realm object throws IllegalStateException; an object whose
        // primary key is already stored is added a second time here, where Realm throws
        // RealmPrimaryKeyConstraintException.
        checkInTransaction();
        checkNotNull(object);
        E copy = copy(object);
        objectsOf(object.getClass()).add(copy);
        return copy;
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        checkInTransaction();
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealm(object));
        }
        return stored;
    }

    /**
     * The primary key is the field "id": a stored object with the same id is replaced by a copy of
     * the given one, and an object with a new id is added.
     */
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            checkNotNull(object);
            // The key is always the field named id here; Realm takes it from the @PrimaryKey field
            // and throws IllegalArgumentException for a class that has none.
            Field primaryKey = field(object.getClass(), "id");
            Object id = read(primaryKey, object);
            List<RealmModel> list = objectsOf(object.getClass());
            E copy = copy(object);
            int index = 0;
            while (index < list.size() && !Objects.equals(id, read(primaryKey, list.get(index)))) {
                index++;
            }
            if (index < list.size()) {
                list.set(index, copy);
            } else {
                list.add(copy);
            }
            stored.add(copy);
        }
        return stored;
    }

    /**
     * Returns a detached copy: changing it does not change the store.
     */
    public <E extends RealmModel> E copyFromRealm(E object) {
        // Any object is copied here, even one that was never stored; Realm throws
        // IllegalArgumentException for an object it does not manage.
        checkOpen();
        checkNotNull(object);
        LOCK.lock();
        try {
            return copy(object);
        } finally {
            LOCK.unlock();
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    /**
     * The stored list of a class, created when first asked for. Callers hold LOCK.
     */
    static List<RealmModel> objectsOf(Class<?> clazz) {
        List<RealmModel> objects = STORE.get(clazz);
        if (objects == null) {
            objects = new ArrayList<>();
            STORE.put(clazz, objects);
        }
        return objects;
    }

    /**
     * The named field of the class or of a superclass, as Realm fails on a name that is no field.
     */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> type = clazz; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())
                        && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies the non-static, non-transient fields. Nested objects, the elements of a RealmList and
     * dates are copied too, so the copy shares nothing that can change with the original.
     */
    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(copy, copyValue(field.get(object)));
                }
            }
            return (E) copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + object.getClass().getName(), e);
        }
    }

    private static Object copyValue(Object value) {
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyValue(element));
            }
            return list;
        }
        if (value instanceof RealmModel) {
            return copy(value);
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into or from Realm.");
        }
    }

    private void checkThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    void checkOpen() {
        checkThread();
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
