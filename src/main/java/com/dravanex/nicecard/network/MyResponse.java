/*
 * Generic response envelope that Gson fills by field name; getData returns null when the server
 * sends no data list.
 */
package com.dravanex.nicecard.network;

import java.util.List;

/**
 * status 0 means success; msg is the server's message.
 */
public class MyResponse<T> {
    private int status;
    private String msg;
    private List<T> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
