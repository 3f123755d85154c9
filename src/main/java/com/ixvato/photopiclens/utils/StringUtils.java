/*
 * Treats null, empty and whitespace-only strings alike; for example "  " counts as blank.
 */
package com.ixvato.photopiclens.utils;

public class StringUtils {
	public static boolean isNullOrBlank(String str) {
		if (str == null || str.trim().length() == 0) {
			return true;
		}
		return false;
	}

}
