package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (not served by any registry here): any ad that a listener hears of.
 */
public interface Ad {
}
