/*
 * Realm-stored text item on a card side, filled from JSON through @SerializedName keys for type,
 * content, size, font, color and the positions top, center, left and right. offsetX, offsetY,
 * rotation and gravity have no key annotation, so Gson maps them by field name. Each of these has
 * a getter and setter that call the matching realmGet$/realmSet$ override. The shadow settings are
 * private, sit outside those pairs and are accessed directly.
 */
package com.dravanex.nicecard.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_dravanex_nicecard_model_TextElementRealmProxyInterface;

public class TextElement extends RealmObject implements com_dravanex_nicecard_model_TextElementRealmProxyInterface {

    @SerializedName("type")
    public String type ;
    @SerializedName("content")
    public String content;
    @SerializedName("size")
    public int size ;
    @SerializedName("font")
    public String font;
    @SerializedName("color")
    public String color;
    @SerializedName("top")
    public int top;
    @SerializedName("center")
    public int center;
    @SerializedName("left")
    public int left ;
    @SerializedName("right")
    public int right ;

    public float offsetX ;
    public float offsetY ;
    public float rotation ;

    /**
     * Stored as a plain int with no range check; the constructor sets it to 0.
     */
    public int gravity ;

    /**
     * Sets every String to "" and every number to 0 through the realmSet$ methods, so no String
     * getter returns null right after construction. The shadow fields keep their Java default of
     * 0.
     */
    public TextElement() {
        realmSet$type("");
        realmSet$content("");
        realmSet$left(0);
        realmSet$right(0);
        realmSet$center(0);
        realmSet$top(0);
        realmSet$color("");
        realmSet$size(0);
        realmSet$font("");
        realmSet$offsetX(0f);
        realmSet$offsetY(0f);
        realmSet$rotation(0f);
        realmSet$gravity(0);
    }

    public int getLeft() {
        return realmGet$left();
    }

    public void setLeft(int left) {
        realmSet$left(left);
    }

    public int getRight() {
        return realmGet$right();
    }

    public void setRight(int right) {
        realmSet$right(right);
    }

    public int getCenter() {
        return realmGet$center();
    }

    public void setCenter(int center) {
        realmSet$center(center);
    }

    public int getTop() {
        return realmGet$top();
    }

    public void setTop(int top) {
        realmSet$top(top);
    }

    /**
     * color is a String here, while shadowColor below is an int; this class does not convert
     * between them.
     */
    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    /**
     * No clamping happens, so any float offset, rotation or size reaches the field unchanged.
     */
    public void setOffsetX(float offsetX) {
        realmSet$offsetX(offsetX);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public int getSize() {
        return realmGet$size();
    }

    public void setSize(int size) {
        realmSet$size(size);
    }

    public void setOffsetY(float offsetY) {
        realmSet$offsetY(offsetY);
    }

    public String getFont() {
        return realmGet$font();
    }

    public void setFont(String font) {
        realmSet$font(font);
    }

    public void setRotation(float rotation) {
        realmSet$rotation(rotation);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public float getOffsetX() {
        return realmGet$offsetX();
    }

    public float getOffsetY() {
        return realmGet$offsetY();
    }

    public float getRotation() {
        return realmGet$rotation();
    }

    public int getGravity() {
        return realmGet$gravity();
    }

    public void setGravity(int gravity) {
        realmSet$gravity(gravity);
    }

    /**
     * These have no realmGet$/realmSet$ pair and no JSON key annotation; they start at 0 and are
     * read and written on the fields directly.
     */
    private float shadowRadius, shadowDx, shadowDy;
    private int shadowColor;

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public void setShadowDx(float shadowDx) {
        this.shadowDx = shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public void setShadowDy(float shadowDy) {
        this.shadowDy = shadowDy;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    /**
     * Each override assigns or returns its field with no validation, so ints such as size and top
     * accept negatives.
     */
    @Override
    public void realmSet$offsetX(float offsetX) {
        this.offsetX = offsetX ;
    }

    @Override
    public void realmSet$offsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;

    }

    @Override
    public void realmSet$rotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$left(int left) {
        this.left = left;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$right(int right) {
        this.right = right;
    }

    @Override
    public void realmSet$font(String font) {
        this.font = font;
    }

    @Override
    public void realmSet$center(int center) {
        this.center = center;
    }

    @Override
    public void realmSet$top(int top) {
        this.top = top;
    }

    @Override
    public void realmSet$size(int size) {
        this.size = size;
    }

    @Override
    public void realmSet$gravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public int realmGet$left() {
        return left;
    }

    @Override
    public int realmGet$right() {
        return right;
    }

    @Override
    public int realmGet$center() {
        return center;
    }

    @Override
    public int realmGet$top() {
        return top;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public int realmGet$size() {
        return size;
    }

    @Override
    public String realmGet$font() {
        return font;
    }

    @Override
    public float realmGet$offsetX() {
        return offsetX;
    }

    @Override
    public float realmGet$offsetY() {
        return offsetY;
    }

    @Override
    public float realmGet$rotation() {
        return rotation;
    }

    @Override
    public int realmGet$gravity() {
        return gravity;
    }
}
