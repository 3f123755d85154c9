package com.dravanex.nicecard.callback;

/**
 * Callback that receives a file name and an integer total.
 */
public interface FileLoadListener {
    void onFileLoad(String fileName, int total);
}
