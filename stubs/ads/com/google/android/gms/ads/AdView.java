// Stand-in for the ad service (Google Mobile Ads), which no registry here serves: the launcher only
// declares a field of this type.
package com.google.android.gms.ads;

public class AdView {
}
