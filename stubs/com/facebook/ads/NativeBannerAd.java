package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network ad SDK: a native ad, rendered by NativeBannerAdView.
 */
public class NativeBannerAd extends Ad {

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener nativeAdListener) {
        adListener = nativeAdListener;
    }
}
