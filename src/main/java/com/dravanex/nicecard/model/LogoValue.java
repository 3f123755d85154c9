package com.dravanex.nicecard.model;

import io.realm.aa;
import io.realm.w;

public class LogoValue extends aa implements w {

    public float value ;

    public float b() {
        return value;
    }

    @Override
    public void a(float value) {
        this.value = value;
    }

    public LogoValue() {
        a(0f);
    }

    /**
     * Writes 0 first and then the argument, so the stored value is always the argument.
     */
    public LogoValue(float value) {
        a(0f);
        a(value);
    }

    public float getValue() {
        return b();
    }
}
