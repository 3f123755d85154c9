/*
 * Creates a new US-locale SimpleDateFormat per call, so no formatter is shared and the output
 * ignores the device locale.
 */
package com.dravanex.nicecard.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String dtFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
