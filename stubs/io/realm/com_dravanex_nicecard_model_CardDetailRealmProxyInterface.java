// Stand-in for Realm's generated io.realm.com_dravanex_nicecard_model_CardDetailRealmProxyInterface (Realm is not served): the accessors CardDetail implements.
package io.realm;

/**
 * Declares a get and set accessor pair for each field; its list accessors use raw RealmList, where
 * Realm's generated interface gives each list its element type.
 */
public interface com_dravanex_nicecard_model_CardDetailRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    boolean realmGet$mycard();

    void realmSet$mycard(boolean value);

    int realmGet$width();

    void realmSet$width(int value);

    int realmGet$height();

    void realmSet$height(int value);

    String realmGet$categoryid();

    void realmSet$categoryid(String value);

    String realmGet$background_front();

    void realmSet$background_front(String value);

    String realmGet$background_behind();

    void realmSet$background_behind(String value);

    String realmGet$image_front_demo();

    void realmSet$image_front_demo(String value);

    String realmGet$image_behind_demo();

    void realmSet$image_behind_demo(String value);

    RealmList realmGet$text_front();

    void realmSet$text_front(RealmList value);

    RealmList realmGet$text_behind();

    void realmSet$text_behind(RealmList value);

    RealmList realmGet$logo_front();

    void realmSet$logo_front(RealmList value);

    RealmList realmGet$logo_behind();

    void realmSet$logo_behind(RealmList value);

    RealmList realmGet$icons_front();

    void realmSet$icons_front(RealmList value);

    RealmList realmGet$icons_behind();

    void realmSet$icons_behind(RealmList value);

    String realmGet$image_thumbs();

    void realmSet$image_thumbs(String value);

    String realmGet$background_front_local();

    void realmSet$background_front_local(String value);

    String realmGet$background_behind_local();

    void realmSet$background_behind_local(String value);

    String realmGet$image_front_demo_local();

    void realmSet$image_front_demo_local(String value);

    String realmGet$image_behind_demo_local();

    void realmSet$image_behind_demo_local(String value);
}
