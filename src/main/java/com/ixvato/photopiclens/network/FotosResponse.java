/*
 * A generic wrapper for one page of a server reply: a status code, the total item count and this
 * page's items.
 */
package com.ixvato.photopiclens.network;

import java.util.List;

/**
 * message 0 means success; totalCount is the number of items the server holds in all pages.
 */
public class FotosResponse<T> {
    private int message;
    private int totalCount;
    private List<T> data;

    public int getMessage() {
        return message;
    }

    /**
     * Null if the reply carried no data field.
     */
    public List<T> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
