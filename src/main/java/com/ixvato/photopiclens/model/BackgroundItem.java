/*
 * Holds one background in one of two forms. Server items use id, thumb and image; asset items use
 * the resource image and thumbnail names. The flag tells which set is filled, and the other set
 * stays null.
 */
package com.ixvato.photopiclens.model;

/**
 * Gson fills id, thumb and image from the server; asset items carry asset names instead.
 */
public class BackgroundItem {
    private String id;
    private String thumb;
    private String image;
    private String mResourceImage;
    private String mResourceThumbs;
    private boolean isResource;

    public BackgroundItem(String id, String thumb, String image, boolean isResource) {
        this.id = id;
        this.thumb = thumb;
        this.image = image;
        this.isResource = isResource;
    }

    public BackgroundItem(String resourceImage, String resourceThumbs, boolean isResource) {
        this.mResourceImage = resourceImage;
        this.mResourceThumbs = resourceThumbs;
        this.isResource = isResource;
    }

    /**
     * Tells which getters to read. For example, an item built with the three-argument constructor
     * returns null from getId, getThumb and getImage.
     */
    public boolean getIsResourceBoolean() {
        return isResource;
    }

    public String getmResourceImage() {
        return mResourceImage;
    }

    public String getmResourceThumbs() {
        return mResourceThumbs;
    }

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getImage() {
        return image;
    }
}
