// Stand-in for the ad service (Google Mobile Ads), which no registry here serves: only what the
// launcher calls. A request carries nothing; it only has to be built and handed to loadAd.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
