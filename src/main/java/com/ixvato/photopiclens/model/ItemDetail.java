/*
 * Plain Serializable record of one item: its position, title, subtitle, thumbnail and image URLs,
 * and a scale factor.
 */
package com.ixvato.photopiclens.model;

import java.io.Serializable;

public class ItemDetail implements Serializable {
    public int position;
    public String title;
    public String subtitle;
    public String thumbUrl;
    public String imageUrl;
    public float scale;
}
