/*
 * Gson fills it by field name, so names such as name_type must match the server's JSON keys; there
 * are no setters. Serializing it also serializes the card and background lists, so their element
 * types must be Serializable too.
 */
package com.dravanex.nicecard.model;

import java.io.Serializable;
import java.util.List;

/**
 * A card category from the server, with its cards (or, for a background category, its backgrounds);
 * passed to CardFragment as a Serializable.
 */
public class Category implements Serializable {
    String id;
    String name_type;
    List<Card> cards;
    List<VersionInfo> backgrounds;

    public String getId() {
        return id;
    }

    public List<VersionInfo> getBackgrounds() {
        return backgrounds;
    }

    public List<Card> getCards() {
        return cards;
    }

    public String getNameType() {
        return name_type;
    }
}
