/*
 * Serializable holder for a version code, a URL and a name, with public fields and read-only
 * getters.
 */
package com.dravanex.nicecard.model;

import java.io.Serializable;

public class VersionInfo implements Serializable {

    public int versionCode;

    public String url;

    public String name;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
