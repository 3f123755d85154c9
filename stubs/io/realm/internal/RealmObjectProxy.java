// Stand-in for io.realm.internal.RealmObjectProxy (Realm is not served): the generated proxies' interface.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
