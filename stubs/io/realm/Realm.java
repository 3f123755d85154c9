// Stand-in for io.realm.Realm (Realm is not served and has no JVM engine here): one in-process store.
// copyToRealm keeps a deep copy (the managed object) that queries hand out, so changes made to it are
// seen later; copyFromRealm gives a detached deep copy. Nothing is written to disk.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Realm {
    private static final Map<Class<?>, List<RealmObject>> store = new HashMap<>();
    private static Realm instance;

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Does nothing here, unlike Realm, whose init sets up its default configuration.
     */
    public static void init(Context context) {
    }

    public static synchronized Realm getDefaultInstance() {
        if (instance == null) instance = new Realm();
        return instance;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    // the store has no isolation: a transaction only brackets the changes
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /**
     * Has no write-transaction or primary-key check, unlike Realm, which throws in both cases, so
     * copying the same object twice stores two rows.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        E managed = copy(object);
        rows(object.getClass()).add(managed);
        return managed;
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) managed.add(copyToRealm(object));
        return managed;
    }

    /**
     * Copies unmanaged objects too, unlike Realm, which throws IllegalArgumentException for them.
     */
    public <E extends RealmObject> E copyFromRealm(E object) {
        return copy(object);
    }

    static synchronized List<RealmObject> rows(Class<?> clazz) {
        List<RealmObject> rows = store.get(clazz);
        if (rows == null) store.put(clazz, rows = new CopyOnWriteArrayList<>());
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        if (!(object instanceof RealmObject)) return object;
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    Object value = f.get(object);
                    if (value instanceof RealmList) {
                        RealmList<Object> list = new RealmList<>();
                        for (Object item : (RealmList<?>) value) list.add(copy(item));
                        value = list;
                    }
                    f.set(copy, copy(value));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
