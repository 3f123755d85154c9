/*
 * An image directory with its name, cover photo and photos. Equality rests on path alone, so path
 * must be non-null for equals and hashCode.
 */
package com.evlevio.photopicker.model;

import java.util.List;

/**
 * A directory of images. Two folders are equal when their paths are.
 */
public class Folder {
    public String name;
    public String path;
    public Photo cover;
    public List<Photo> photos;

    @Override
    public boolean equals(Object o) {
        return o instanceof Folder && path.equals(((Folder) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
