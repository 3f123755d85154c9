// Stand-in for io.realm.RealmObject (Realm is not served): base of the models kept in Realm's store.
package io.realm;

public abstract class RealmObject {
    /**
     * An object that is not in the store is silently ignored, unlike Realm, which throws for an
     * unmanaged object.
     */
    public final void deleteFromRealm() {
        Realm.rows(getClass()).remove(this);
    }

    public final boolean isManaged() {
        return Realm.rows(getClass()).contains(this);
    }
}
