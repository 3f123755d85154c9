// Stand-in for io.realm.RealmResults (Realm is not served): a live list, each read runs its query again.
package io.realm;

import java.util.AbstractList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.rows().get(location);
    }

    @Override
    public int size() {
        return query.rows().size();
    }
}
