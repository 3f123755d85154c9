// Stand-in for Realm's generated io.realm.com_dravanex_nicecard_model_TextElementRealmProxyInterface (Realm is not served): the accessors TextElement implements.
package io.realm;

public interface com_dravanex_nicecard_model_TextElementRealmProxyInterface {
    String realmGet$type();

    void realmSet$type(String value);

    String realmGet$content();

    void realmSet$content(String value);

    int realmGet$size();

    void realmSet$size(int value);

    String realmGet$font();

    void realmSet$font(String value);

    String realmGet$color();

    void realmSet$color(String value);

    int realmGet$top();

    void realmSet$top(int value);

    int realmGet$center();

    void realmSet$center(int value);

    int realmGet$left();

    void realmSet$left(int value);

    int realmGet$right();

    void realmSet$right(int value);

    float realmGet$offsetX();

    void realmSet$offsetX(float value);

    float realmGet$offsetY();

    void realmSet$offsetY(float value);

    float realmGet$rotation();

    void realmSet$rotation(float value);

    int realmGet$gravity();

    void realmSet$gravity(int value);
}
