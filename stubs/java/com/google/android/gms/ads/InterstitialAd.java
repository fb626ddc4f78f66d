// Stand-in for play-services-ads' InterstitialAd, which no registry here serves: it never loads,
// so its unit id and listener are not kept.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Always false here, even after loadAd.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
