// Stand-in for Realm's generated io.realm.com_dravanex_nicecard_model_CardIconRealmProxyInterface (Realm is not served): the accessors CardIcon implements.
package io.realm;

public interface com_dravanex_nicecard_model_CardIconRealmProxyInterface {
    String realmGet$name();

    void realmSet$name(String value);

    int realmGet$x();

    void realmSet$x(int value);

    int realmGet$y();

    void realmSet$y(int value);

    int realmGet$width();

    void realmSet$width(int value);

    int realmGet$height();

    void realmSet$height(int value);
}
