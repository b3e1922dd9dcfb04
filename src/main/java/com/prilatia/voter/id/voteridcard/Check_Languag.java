/*
 * Lets the user pick Hindi or English, and either choice leads to the same Check_Choose screen
 * after an interstitial ad. A click shows a loading overlay, stores the target intent in a field
 * and loads the ad. When the ad is dismissed or fails, the overlay is hidden and the stored intent
 * is started directly, with no confirmation step. A native banner and a banner ad are also loaded
 * in onCreate and released in onDestroy.
 */
package com.prilatia.voter.id.voteridcard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

public class Check_Languag extends AppCompatActivity {

    TextView tv_hindi, tv_english;
    ImageView iv_back_cl, iv_home_cl;
    LinearLayout ll_pd_cl, ll_main_pd_cl;

    private ProgressBar spinner;
    TextView tv_pb_cl;
    LinearLayout native_banner_container_cl, banner_ads_cl, banner_ll_cl;
    private NativeBannerAd nativeBannerAd;
    private AdView adView;
    LinearLayout add_nb_cl;
    private InterstitialAd interstitialAd;
    /**
     * Set before each showInterstitial call and read inside the ad callbacks, which run later.
     */
    private Intent intent;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No window feature or fullscreen flag is set, so the window's look comes from the theme
        // alone.
        setContentView(R.layout.activity_check__languag);

        tv_hindi = findViewById(R.id.tv_hindi);
        tv_english = findViewById(R.id.tv_english);

        iv_back_cl = findViewById(R.id.iv_back_cl);
        iv_home_cl = findViewById(R.id.iv_home_cl);

        spinner = findViewById(R.id.progressBar_cl);
        // The spinner, its text and both overlay layouts stay hidden until a language is clicked.
        spinner.setVisibility(View.INVISIBLE);

        tv_pb_cl = findViewById(R.id.tv_pb_cl);
        tv_pb_cl.setVisibility(View.INVISIBLE);

        ll_pd_cl = findViewById(R.id.ll_pd_cl);
        ll_pd_cl.setVisibility(View.INVISIBLE);

        ll_main_pd_cl = findViewById(R.id.ll_main_pd_cl);
        ll_main_pd_cl.setVisibility(View.INVISIBLE);

        add_nb_cl = findViewById(R.id.add_nb_cl);
        native_banner_container_cl = findViewById(R.id.native_banner_container_cl);

        banner_ads_cl = findViewById(R.id.banner_ads_cl);
        banner_ll_cl = findViewById(R.id.banner_ll_cl);

        Shownativebanner();

        animatedImage();

        showBanner();

        iv_back_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        iv_home_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Check_Starts.class);
                // CLEAR_TOP returns to an existing Check_Starts in the back stack by finishing the
                // activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        tv_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_main_pd_cl.setVisibility(View.VISIBLE);
                ll_pd_cl.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.VISIBLE);
                tv_pb_cl.setVisibility(View.VISIBLE);

                // No extra records the language, so this intent is the same as the English one and
                // the choice does not change what the next screen receives.
                intent = new Intent(Check_Languag.this, Check_Choose.class);
                showInterstitial();
            }
        });

        tv_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_main_pd_cl.setVisibility(View.VISIBLE);
                ll_pd_cl.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.VISIBLE);
                tv_pb_cl.setVisibility(View.VISIBLE);

                intent = new Intent(Check_Languag.this, Check_Choose.class);
                showInterstitial();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // adView and nativeBannerAd always come from onCreate. The interstitial exists only after
        // a click, hence the null check.
        adView.destroy();
        nativeBannerAd.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void showInterstitial() {
        // A new interstitial is created and loaded on every click, and it is shown as soon as it
        // loads. The one before it is destroyed first.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(Check_Languag.this, getString(R.string.interestial_add3));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                ll_main_pd_cl.setVisibility(View.INVISIBLE);
                ll_pd_cl.setVisibility(View.INVISIBLE);
                spinner.setVisibility(View.INVISIBLE);
                tv_pb_cl.setVisibility(View.INVISIBLE);

                // This activity is not finished, so pressing back on Check_Choose returns here.
                startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The failure is only reported in a toast, and navigation continues, so a failed
                // ad never blocks the user.
                Toast.makeText(Check_Languag.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                ll_main_pd_cl.setVisibility(View.INVISIBLE);
                ll_pd_cl.setVisibility(View.INVISIBLE);
                spinner.setVisibility(View.INVISIBLE);
                tv_pb_cl.setVisibility(View.INVISIBLE);

                startActivity(intent);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });

        interstitialAd.loadAd();
    }

    /**
     * Loads a native banner and adds its 100 height rendering to the container when it arrives.
     * Errors leave the container empty and unbordered.
     */
    private void Shownativebanner() {
        nativeBannerAd = new NativeBannerAd(Check_Languag.this, getResources().getString(R.string.native_banner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeBannerAdView.render(Check_Languag.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                native_banner_container_cl.addView(adView);

                add_nb_cl.setBackgroundResource(R.drawable.ads_border);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        nativeBannerAd.loadAd();
    }

    public void showBanner() {
        // The banner is added to the layout before loading, and its border is applied without
        // waiting for the load to finish.
        adView = new AdView(this, getResources().getString(R.string.banner_add), AdSize.BANNER_HEIGHT_50);
        banner_ads_cl.addView(adView);
        adView.loadAd();

        if (adView != null) {
            banner_ll_cl.setBackgroundResource(R.drawable.ads_border);
        }
    }

    /**
     * Wraps the back and home icons in black ripple drawables, but only on API 23 and above, where
     * getColor(int) exists. Older versions keep the layout's icons.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void animatedImage() {

        Drawable backButton = getDrawable(R.drawable.back);
        Drawable homeButton = getDrawable(R.drawable.home);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final RippleDrawable backDrawable = new RippleDrawable(ColorStateList.valueOf(getColor(R.color.colorBlack)), backButton, null);
            final RippleDrawable homeDrawable = new RippleDrawable(ColorStateList.valueOf(getColor(R.color.colorBlack)), homeButton, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                iv_back_cl.setImageDrawable(backDrawable);
                iv_home_cl.setImageDrawable(homeDrawable);
            }
        }
    }

}
