// Stand-in for the ad service (Google Mobile Ads), which no registry here serves: only what the
// launcher and MyHandler call. loadAd makes one ad ready; show opens it (onAdOpened) and, as a
// viewer would after a few seconds, closes it again on the main looper (onAdClosed).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** How long a shown ad stays open before it closes. */
    private static final long SHOWN_MILLIS = 3000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() { };
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // There is no ad network to ask, so the unit id is not needed.
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // The ad is ready at once in this stub, unlike the real loadAd, which loads
        // asynchronously, so isLoaded turns true only after the ad arrives.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdOpened();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        }, SHOWN_MILLIS);
    }
}
