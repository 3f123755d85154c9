// Stand-in for io.realm.RealmList (Realm is not served): a model's list field, a plain list.
package io.realm;

import java.util.ArrayList;

/**
 * A plain ArrayList, unlike Realm's managed list, which writes its changes through to the
 * database.
 */
public class RealmList<E> extends ArrayList<E> {
}
