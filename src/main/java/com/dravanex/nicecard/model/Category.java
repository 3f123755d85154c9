package com.dravanex.nicecard.model;

import java.io.Serializable;
import java.util.List;

/**
 * A card category from the server, with its cards; passed to CardFragment as a Serializable.
 */
public class Category implements Serializable {
    String name_type;
    List<Card> cards;

    public List<Card> getCards() {
        return cards;
    }

    public String getNameType() {
        return name_type;
    }
}
