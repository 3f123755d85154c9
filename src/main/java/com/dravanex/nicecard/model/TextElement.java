package com.dravanex.nicecard.model;

import com.google.gson.annotations.SerializedName;

import io.realm.aa;
import io.realm.l;

/**
 * Each setter calls an overload chosen by argument type. e(float) and e(String) write offsetY and
 * type. f(float) and f(String) write rotation and content. g(int) and g(String) write left and
 * color. h(int) and h(String) write right and font.
 */
public class TextElement extends aa implements l {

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

    public int gravity ;

    /**
     * Every field gets a value here: strings "", ints 0 and floats 0f. So no getter returns null
     * on a fresh element.
     */
    public TextElement() {
        e("");
        f("");
        g(0);
        h(0);
        i(0);
        j(0);
        // g("") here sets color, while g(0) above set left.
        g("");
        k(0);
        h("");
        // d, e and f take float here. An int literal such as e(0) widens to float and still writes
        // offsetY, not type.
        d(0f);
        e(0f);
        f(0f);
        l(0);
    }

    public int getLeft() {
        return p();
    }

    public void setLeft(int left) {
        g(left);
    }

    public int getRight() {
        return q();
    }

    public void setRight(int right) {
        h(right);
    }

    public int getCenter() {
        return r();
    }

    public void setCenter(int center) {
        i(center);
    }

    public int getTop() {
        return s();
    }

    public void setTop(int top) {
        j(top);
    }

    public String getColor() {
        return t();
    }

    public void setColor(String color) {
        g(color);
    }

    public void setOffsetX(float offsetX) {
        d(offsetX);
    }

    public String getContent() {
        return o();
    }

    public void setContent(String content) {
        f(content);
    }

    public int getSize() {
        return u();
    }

    public void setSize(int size) {
        k(size);
    }

    public void setOffsetY(float offsetY) {
        e(offsetY);
    }

    public String getFont() {
        return v();
    }

    public void setFont(String font) {
        h(font);
    }

    public void setRotation(float rotation) {
        f(rotation);
    }

    public String getType() {
        return n();
    }

    public void setType(String type) {
        e(type);
    }

    public float getOffsetX() {
        return w();
    }

    public float getOffsetY() {
        return x();
    }

    public float getRotation() {
        return y();
    }

    public int getGravity() {
        return z();
    }

    public void setGravity(int gravity) {
        l(gravity);
    }

    /**
     * Keep these overrides as plain field writes. The constructor calls them, so extra logic would
     * run on every new element.
     */
    @Override
    public void d(float offsetX) {
        this.offsetX = offsetX ;
    }

    @Override
    public void e(float offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public void e(String type) {
        this.type = type;

    }

    @Override
    public void f(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public void f(String content) {
        this.content = content;
    }

    @Override
    public void g(int left) {
        this.left = left;
    }

    @Override
    public void g(String color) {
        this.color = color;
    }

    @Override
    public void h(int right) {
        this.right = right;
    }

    @Override
    public void h(String font) {
        this.font = font;
    }

    @Override
    public void i(int center) {
        this.center = center;
    }

    @Override
    public void j(int top) {
        this.top = top;
    }

    @Override
    public void k(int size) {
        this.size = size;
    }

    @Override
    public void l(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public String n() {
        return type;
    }

    @Override
    public String o() {
        return content;
    }

    @Override
    public int p() {
        return left;
    }

    @Override
    public int q() {
        return right;
    }

    @Override
    public int r() {
        return center;
    }

    @Override
    public int s() {
        return top;
    }

    @Override
    public String t() {
        return color;
    }

    @Override
    public int u() {
        return size;
    }

    @Override
    public String v() {
        return font;
    }

    @Override
    public float w() {
        return offsetX;
    }

    @Override
    public float x() {
        return offsetY;
    }

    @Override
    public float y() {
        return rotation;
    }

    @Override
    public int z() {
        return gravity;
    }
}
