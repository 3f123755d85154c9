// Stand-in for Realm's generated io.realm.com_dravanex_nicecard_model_UserProfileRealmProxyInterface (Realm is not served): the accessors UserProfile implements.
package io.realm;

public interface com_dravanex_nicecard_model_UserProfileRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$address();

    void realmSet$address(String value);

    String realmGet$company();

    void realmSet$company(String value);

    String realmGet$slogan();

    void realmSet$slogan(String value);

    String realmGet$email();

    void realmSet$email(String value);

    String realmGet$mobile();

    void realmSet$mobile(String value);

    String realmGet$job();

    void realmSet$job(String value);

    String realmGet$position();

    void realmSet$position(String value);

    String realmGet$web();

    void realmSet$web(String value);

    String realmGet$home();

    void realmSet$home(String value);

    String realmGet$facebook();

    void realmSet$facebook(String value);

    String realmGet$skype();

    void realmSet$skype(String value);

    String realmGet$twitter();

    void realmSet$twitter(String value);

    String realmGet$externalId();

    void realmSet$externalId(String value);
}
