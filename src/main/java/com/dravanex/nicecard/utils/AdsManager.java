/*
 * Declares an empty class with no fields or methods.
 */
package com.dravanex.nicecard.utils;

public class AdsManager {
}
