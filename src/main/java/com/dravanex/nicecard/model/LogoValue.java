/*
 * Realm-stored wrapper around one float, so a list of numbers can be held in LogoInfo.logoValues.
 * Both constructors set the value through realmSet$value.
 */
package com.dravanex.nicecard.model;

import io.realm.RealmObject;
import io.realm.com_dravanex_nicecard_model_LogoValueRealmProxyInterface;

public class LogoValue extends RealmObject implements com_dravanex_nicecard_model_LogoValueRealmProxyInterface {

    public float value ;

    public float realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(float value) {
        this.value = value;
    }

    public LogoValue() {
        realmSet$value(0f);
    }

    /**
     * Ends with value equal to the argument, because the second write replaces the first 0.
     */
    public LogoValue(float value) {
        realmSet$value(0f);
        realmSet$value(value);
    }

    public float getValue() {
        return realmGet$value();
    }
}
