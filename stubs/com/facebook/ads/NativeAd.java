package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network ad SDK: a native ad, rendered by NativeAdView.
 */
public class NativeAd extends Ad {

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener nativeAdListener) {
        adListener = nativeAdListener;
    }
}
