/*
 * An immutable sticker record with a remote flag plus id, full-image and thumbnail strings.
 */
package com.ixvato.photopiclens.model;

/**
 * Gson fills id, image and thumb from the server; the id doubles as the local file name.
 */
public class StickerItem {
    private boolean remote;
    private String id;
    private String image;
    private String thumb;

    /**
     * The class has no no-argument constructor, so Gson does not call this one and sets the fields
     * of server items directly.
     */
    public StickerItem(boolean remote, String id, String image, String thumb) {
        this.remote = remote;
        this.id = id;
        this.image = image;
        this.thumb = thumb;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getThumb() {
        return thumb;
    }
}
