/*
 * Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads, not served here): the ad
 * events a caller may override, each a no-op. The ad stand-ins never fire them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
