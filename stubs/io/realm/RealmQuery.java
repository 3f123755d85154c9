// Stand-in for io.realm.RealmQuery (Realm is not served): equality filters on a model's fields,
// private ones included, run against Realm's in-process store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final Map<Field, Object> filters = new LinkedHashMap<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, value);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        try {
            // Only a field declared on the model class itself is found, so a dotted link path,
            // which Realm queries accept, throws here.
            Field f = clazz.getDeclaredField(fieldName);
            f.setAccessible(true);
            filters.put(f, value);
            return this;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    List<E> rows() {
        List<E> rows = new ArrayList<>();
        try {
            next:
            for (RealmObject row : Realm.rows(clazz)) {
                for (Map.Entry<Field, Object> filter : filters.entrySet())
                    if (!Objects.equals(filter.getKey().get(row), filter.getValue())) continue next;
                rows.add((E) row);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
