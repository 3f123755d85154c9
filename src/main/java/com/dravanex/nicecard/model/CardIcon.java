/*
 * Realm-stored icon placement for a card side: a name with x, y, width and height, plus svgPath,
 * size and color. The five placement values go through getters and setters that call
 * realmGet$/realmSet$ overrides, which read and write the private fields. svgPath, size and color
 * have no such pair and are read and written on their fields directly. CardDetail keeps lists of
 * these per side.
 */
package com.dravanex.nicecard.model;

import io.realm.RealmObject;
import io.realm.com_dravanex_nicecard_model_CardIconRealmProxyInterface;

/**
 * The getters and setters route through the realmGet$/realmSet$ overrides.
 */
public class CardIcon extends RealmObject implements com_dravanex_nicecard_model_CardIconRealmProxyInterface {

    /**
     * The no-argument constructor sets nothing, so name starts null and the ints start at 0.
     */
    private String name ;
    private int x ;
    private int y ;
    private int width ;
    private int height ;

    public CardIcon() {
    }

    public String getName() {
        return this.realmGet$name();
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public int getX() {
        return this.realmGet$x();
    }

    public void setX(int x) {
        this.realmSet$x(x);
    }

    public int getY() {
        return this.realmGet$y();
    }

    public void setY(int y) {
        this.realmSet$y(y);
    }

    public int getWidth() {
        return this.realmGet$width();
    }

    public void setWidth(int width) {
        this.realmSet$width(width);
    }

    public int getHeight() {
        return this.realmGet$height();
    }

    public void setHeight(int height) {
        this.realmSet$height(height);
    }

    /**
     * These fields sit outside the proxy interface pairs. After default construction svgPath is
     * null and size and color are 0.
     */
    private String svgPath;
    private int size, color;

    public String getSvgPath() {
        return svgPath;
    }

    public void setSvgPath(String svgPath) {
        this.svgPath = svgPath;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Each override assigns the argument unchecked, so negative or zero positions and sizes pass
     * through.
     */
    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$x(int x) {
        this.x = x;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$y(int y) {
        this.y = y;
    }

    @Override
    public int realmGet$x() {
        return this.x;
    }

    @Override
    public void realmSet$width(int width) {
        this.width = width;
    }

    @Override
    public int realmGet$y() {
        return this.y;
    }

    @Override
    public void realmSet$height(int height) {
        this.height = height;
    }

    @Override
    public int realmGet$width() {
        return this.width;
    }

    @Override
    public int realmGet$height() {
        return this.height;
    }
}
