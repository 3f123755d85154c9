/*
 * Realm-stored logo placement for one card side, filled from JSON through @SerializedName keys for
 * size, centre and option. It holds width, height and centre x and y as floats, a title, an option
 * string and a list of LogoValue numbers. Public getters exist for the four floats, the title and
 * the list, but named setters exist only for the title and the list. The floats can otherwise
 * change only through their realmSet$ methods or the public fields.
 */
package com.dravanex.nicecard.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_dravanex_nicecard_model_LogoInfoRealmProxyInterface;

public class LogoInfo extends RealmObject implements com_dravanex_nicecard_model_LogoInfoRealmProxyInterface {

    @SerializedName("logo_width")
    public float logoWidth;
    @SerializedName("logo_height")
    public float logoHeight;
    @SerializedName("logo_center_x")
    public float logoCenterX ;
    @SerializedName("logo_center_y")
    public float logoCenterY;
    public String logoTitle ;
    @SerializedName("logo_option")
    public String logoOption ;
    public RealmList<LogoValue> logoValues;

    /**
     * The sizes and centre start at 0 and both strings at "". logoValues stays null until
     * setLogoValues. logoOption is reachable only through its realmSet$/realmGet$.
     */
    public LogoInfo() {
        realmSet$logoWidth(0f);
        realmSet$logoHeight(0f);
        realmSet$logoCenterX(0f);
        realmSet$logoCenterY(0f);
        realmSet$logoOption("");
        realmSet$logoTitle("");
    }

    public RealmList<LogoValue> getLogoValues() {
        return realmGet$logoValues();
    }

    /**
     * Replaces the list reference; the previous list is neither copied nor merged.
     */
    public void setLogoValues(RealmList<LogoValue> logoValues) {
        realmSet$logoValues(logoValues);
    }

    public float getLogoWidth() {
        return realmGet$logoWidth();
    }
    public float getLogoHeight() {
        return realmGet$logoHeight();
    }
    public float getLogoCenterX() {
        return realmGet$logoCenterX();
    }
    public float getLogoCenterY() {
        return realmGet$logoCenterY();
    }
    public String getLogoTitle() {
        return realmGet$logoTitle();
    }

    public void setLogoTitle(String title) {
        realmSet$logoTitle(title);
    }


    /**
     * The overrides assign the argument straight to the field, so the floats accept any value,
     * including negatives and NaN.
     */
    @Override
    public void realmSet$logoWidth(float logoWidth) {
        this.logoWidth = logoWidth;
    }

    @Override
    public void realmSet$logoHeight(float logoHeight) {
        this.logoHeight = logoHeight;
    }

    @Override
    public void realmSet$logoValues(RealmList logoValues) {
        this.logoValues = logoValues;
    }

    @Override
    public void realmSet$logoOption(String logoOption) {
        this.logoOption = logoOption;
    }

    @Override
    public void realmSet$logoCenterX(float logoCenterX) {
        this.logoCenterX = logoCenterX;
    }

    @Override
    public void realmSet$logoTitle(String logoTitle) {
        this.logoTitle = logoTitle;
    }

    @Override
    public void realmSet$logoCenterY(float logoCenterY) {
        this.logoCenterY = logoCenterY;
    }

    @Override
    public float realmGet$logoWidth() {
        return this.logoWidth;
    }

    @Override
    public float realmGet$logoHeight() {
        return this.logoHeight;
    }

    @Override
    public float realmGet$logoCenterX() {
        return this.logoCenterX;
    }

    @Override
    public float realmGet$logoCenterY() {
        return this.logoCenterY;
    }


    @Override
    public String realmGet$logoOption() {
        return this.logoOption;
    }

    @Override
    public String realmGet$logoTitle() {
        return this.logoTitle;
    }

    /**
     * This returns a raw RealmList; getLogoValues returns it as RealmList<LogoValue> through
     * unchecked conversion.
     */
    @Override
    public RealmList realmGet$logoValues() {
        return this.logoValues;
    }
}
