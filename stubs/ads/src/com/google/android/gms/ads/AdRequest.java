/*
 * Stand-in for the ad SDK's AdRequest (the SDK is an ad service and is not served here).
 * A request carries nothing: no ad is fetched.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
