// Stand-in for the ad service (Google Mobile Ads), which no registry here serves: only what the
// launcher calls. The interstitial calls these when its ad opens and closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
