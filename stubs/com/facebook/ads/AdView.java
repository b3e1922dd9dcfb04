package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Audience Network ad SDK: a placeholder of the ad's height, one solid colour
 * with the word "Ad". As a banner it loads nothing; the native views render into it too.
 */
public class AdView extends TextView {

    public AdView(Context context, String placementId, AdSize adSize) {
        this(context, adSize.height);
    }

    AdView(Context context, int height) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(200, 120, 0));
        setHeight((int) (height * context.getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
