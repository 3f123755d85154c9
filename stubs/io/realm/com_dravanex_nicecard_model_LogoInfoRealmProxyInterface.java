// Stand-in for Realm's generated io.realm.com_dravanex_nicecard_model_LogoInfoRealmProxyInterface (Realm is not served): the accessors LogoInfo implements.
package io.realm;

/**
 * logoValues is a raw RealmList here; Realm's generated interface types its elements.
 */
public interface com_dravanex_nicecard_model_LogoInfoRealmProxyInterface {
    float realmGet$logoWidth();

    void realmSet$logoWidth(float value);

    float realmGet$logoHeight();

    void realmSet$logoHeight(float value);

    float realmGet$logoCenterX();

    void realmSet$logoCenterX(float value);

    float realmGet$logoCenterY();

    void realmSet$logoCenterY(float value);

    String realmGet$logoTitle();

    void realmSet$logoTitle(String value);

    String realmGet$logoOption();

    void realmSet$logoOption(String value);

    RealmList realmGet$logoValues();

    void realmSet$logoValues(RealmList value);
}
