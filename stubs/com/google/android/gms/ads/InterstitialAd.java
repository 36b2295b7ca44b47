/*
 * Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads, not served here). No
 * ad service is reachable, so an interstitial never loads: isLoaded() stays false, show() shows
 * nothing and the listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
