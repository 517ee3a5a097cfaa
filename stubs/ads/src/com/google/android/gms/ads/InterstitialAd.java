/*
 * Stand-in for the ad SDK's full-screen ad (the SDK is an ad service and is not served here).
 * No network and no screen of its own: loadAd answers later on the main thread with the listener's
 * a() (loaded), and a() (show) answers later with b() (closed), so the app's own ad path runs whole.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.a();
                }
            }
        });
    }

    /** Shows the ad: the stand-in has nothing to show, so the ad closes at once. */
    public void a() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.b();
                }
            }
        });
    }
}
