package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Audience Network ad SDK, which is not rebuilt here: an ad that the listeners
 * receive. A load fetches nothing; it answers later on the main thread.
 */
public abstract class Ad {

    /** Set only by a test's own call: every load then fails as if no ad was served. */
    public static boolean failLoads;

    AdListener adListener;

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (failLoads) {
                    adListener.onError(Ad.this, new AdError("No ad was served"));
                } else {
                    adListener.onAdLoaded(Ad.this);
                }
            }
        });
    }

    /** Drops the listener, so an answer still on its way reaches no one. */
    public void destroy() {
        adListener = null;
    }
}
