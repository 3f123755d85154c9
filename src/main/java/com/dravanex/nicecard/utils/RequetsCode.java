/*
 * Holds a single int request code constant with value 0.
 */
package com.dravanex.nicecard.utils;

public class RequetsCode {
    public final static int REQUEST_START_ACTIVITY_USER = 0;
}
