package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network ad SDK: a full-screen ad that shows nothing and is closed at
 * once.
 */
public class InterstitialAd extends Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener interstitialAdListener) {
        adListener = interstitialAdListener;
    }

    public void show() {
        ((InterstitialAdListener) adListener).onInterstitialDisplayed(this);
        ((InterstitialAdListener) adListener).onInterstitialDismissed(this);
    }
}
