// Stand-in for Realm's generated io.realm.com_dravanex_nicecard_model_LogoValueRealmProxyInterface (Realm is not served): the accessors LogoValue implements.
package io.realm;

public interface com_dravanex_nicecard_model_LogoValueRealmProxyInterface {
    float realmGet$value();

    void realmSet$value(float value);
}
