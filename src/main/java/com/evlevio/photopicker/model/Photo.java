/*
 * One image file with a name and date. equals and hashCode use path alone, so a Photo built from
 * just a path matches the loaded one in lists. path must be non-null.
 */
package com.evlevio.photopicker.model;

/**
 * A device image. Two photos are equal when their paths are.
 */
public class Photo {
    public String path;
    public String name;
    public long dateTime;

    public Photo(String path, String name, long dateTime) {
        this.path = path;
        this.name = name;
        this.dateTime = dateTime;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && path.equals(((Photo) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
