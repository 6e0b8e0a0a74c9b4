package com.google.android.gms.ads;

/**
 * Stand-in for the ads service's request: it carries nothing, since no ad is ever loaded here.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
