package com.dravanex.nicecard.model;

import io.realm.aa;
import io.realm.h;

/**
 * The getters and setters route through one-letter overrides, and the same name means different
 * fields depending on the argument. g() reads x while g(int) writes width. f() reads name while
 * f(int) writes y. h() reads y while h(int) writes height.
 */
public class CardIcon extends aa implements h {

    private String name ;
    private int x ;
    private int y ;
    private int width ;
    private int height ;

    public CardIcon() {
    }

    public String getName() {
        return this.f();
    }

    public void setName(String name) {
        this.b(name);
    }

    public int getX() {
        return this.g();
    }

    public void setX(int x) {
        this.e(x);
    }

    public int getY() {
        return this.h();
    }

    public void setY(int y) {
        this.f(y);
    }

    public int getWidth() {
        return this.i();
    }

    public void setWidth(int width) {
        this.g(width);
    }

    public int getHeight() {
        return this.j();
    }

    public void setHeight(int height) {
        this.h(height);
    }

    @Override
    public void b(String name) {
        this.name = name;
    }

    @Override
    public void e(int x) {
        this.x = x;
    }

    @Override
    public String f() {
        return this.name;
    }

    @Override
    public void f(int y) {
        this.y = y;
    }

    @Override
    public int g() {
        return this.x;
    }

    @Override
    public void g(int width) {
        this.width = width;
    }

    @Override
    public int h() {
        return this.y;
    }

    @Override
    public void h(int height) {
        this.height = height;
    }

    @Override
    public int i() {
        return this.width;
    }

    @Override
    public int j() {
        return this.height;
    }
}
