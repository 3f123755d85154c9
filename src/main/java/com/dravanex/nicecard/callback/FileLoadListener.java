package com.dravanex.nicecard.callback;

/**
 * Callback that receives a card id and that card's status.
 */
public interface FileLoadListener {
    void onFileLoad(String cardId, int status);
}
