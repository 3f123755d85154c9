package com.dravanex.nicecard.model;

import com.google.gson.annotations.SerializedName;

import io.realm.aa;
import io.realm.j;
import io.realm.x;

/**
 * The overloads pick the field by argument type. b(float) sets logoHeight, b(String) sets
 * logoOption and b(x) sets logoValues. c(float) sets logoCenterX and c(String) sets logoTitle.
 * Changing a literal's type in a call writes a different field.
 */
public class LogoInfo extends aa implements j {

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
    public x<LogoValue> logoValues;

    /**
     * The sizes and centre start at 0 and both strings at "". logoValues stays null until
     * setLogoValues. logoOption is reachable only through b(String) and k().
     */
    public LogoInfo() {
        a(0f);
        b(0f);
        c(0f);
        d(0f);
        b("");
        c("");
    }

    public x<LogoValue> getLogoValues() {
        return m();
    }

    public void setLogoValues(x<LogoValue> logoValues) {
        b(logoValues);
    }

    public float getLogoWidth() {
        return g();
    }
    public float getLogoHeight() {
        return h();
    }
    public float getLogoCenterX() {
        return i();
    }
    public float getLogoCenterY() {
        return j();
    }
    public String getLogoTitle() {
        return l();
    }

    public void setLogoTitle(String title) {
        c(title);
    }


    @Override
    public void a(float logoWidth) {
        this.logoWidth = logoWidth;
    }

    @Override
    public void b(float logoHeight) {
        this.logoHeight = logoHeight;
    }

    @Override
    public void b(x logoValues) {
        this.logoValues = logoValues;
    }

    @Override
    public void b(String logoOption) {
        this.logoOption = logoOption;
    }

    @Override
    public void c(float logoCenterX) {
        this.logoCenterX = logoCenterX;
    }

    @Override
    public void c(String logoTitle) {
        this.logoTitle = logoTitle;
    }

    @Override
    public void d(float logoCenterY) {
        this.logoCenterY = logoCenterY;
    }

    @Override
    public float g() {
        return this.logoWidth;
    }

    @Override
    public float h() {
        return this.logoHeight;
    }

    @Override
    public float i() {
        return this.logoCenterX;
    }

    @Override
    public float j() {
        return this.logoCenterY;
    }


    @Override
    public String k() {
        return this.logoOption;
    }

    @Override
    public String l() {
        return this.logoTitle;
    }

    @Override
    public x m() {
        return this.logoValues;
    }
}
