/*
 * A bean filled through setters with a drawer row's id, title, selection flag and icon.
 */
package com.ixvato.photopiclens.model;

/**
 * One row of the navigation drawer.
 */
public class NavigationItem {
    private String id;
    private String title;
    private boolean selected;
    private int icon;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A drawable resource id. DrawerAdapter shows it left of the title, and 0 shows no icon.
     */
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
