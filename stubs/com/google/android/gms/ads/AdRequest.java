package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (not served by any registry here): one ad request, with nothing to set.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
