/*
 * Stand-in for the ad SDK's AdListener (the SDK is an ad service and is not served here), under the
 * names the app calls: a() when an ad has loaded, b() when it has closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void b() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
