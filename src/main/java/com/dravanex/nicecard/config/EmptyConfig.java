/*
 * A class with no fields or methods, so its instances hold no data.
 */
package com.dravanex.nicecard.config;

public class EmptyConfig {
}
