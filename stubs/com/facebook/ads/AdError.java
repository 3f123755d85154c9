// Stand-in for Facebook Audience Network's AdError (not served here).
package com.facebook.ads;

/**
 * It has no error code or message, unlike Audience Network's AdError.
 */
public class AdError {
}
