/*
 * Shape entry used in two ways: built with a name and category, or filled by Gson from a server
 * item with id, thumb and image, plus a mutable selection flag for the UI.
 */
package com.ixvato.photopiclens.model;

import com.google.gson.annotations.SerializedName;

public class ShapeItem {
    /**
     * Gson fills id, thumb and image from the JSON keys of the same names. The class has no
     * no-argument constructor, so Gson-built items skip these initializers: a missing key leaves
     * the field null, and selected is null too.
     */
    @SerializedName("id")
    private String id="";
    @SerializedName("thumb")
    private String thumb="";
    @SerializedName("image")
    private String image="";


    private String name;
    private String category;
    private Boolean selected=false;

    /**
     * Builds a category entry; id, thumb and image keep their empty defaults.
     */
    public ShapeItem(Boolean selected, String name, String category) {
        this.selected = selected;
        this.name = name;
        this.category = category;
    }

    /**
     * Builds an item from its id and image URLs; name and category stay null.
     */
    public ShapeItem(Boolean selected, String id, String thumb, String image) {
        this.id = id;
        this.selected = selected;
        this.thumb = thumb;
        this.image = image;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }
}
