/*
 * Plain holder for a version string and an update message, where the accessor names differ from
 * the fields: getVersion reads v and getMessage reads new_update.
 */
package com.dravanex.nicecard.model;

public class MyAppObject {
    String v ;
    String new_update ;

    public MyAppObject() {
    }

    public String getMessage() {
        return new_update;
    }

    public void setMessage(String message) {
        this.new_update = message;
    }

    public String getVersion() {
        return v;
    }

    public void setVersion(String version) {
        this.v = version;
    }
}
