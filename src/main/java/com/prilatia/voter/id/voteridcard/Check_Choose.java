/*
 * Shows eight voter-service entries, each with an English line and a Hindi line, and opens the web
 * page for the entry tapped. A tap shows a loading overlay, stores a view intent for the matching
 * address in the intent field, and loads an interstitial ad. When that ad is dismissed or fails,
 * the overlay is hidden and a confirmation dialog appears. Its yes button starts the stored
 * intent. The dialog must exist before any tap, so onCreate builds it. A native banner, a banner
 * and the dialog's native ad are created in onCreate, and all of the ads are released in
 * onDestroy.
 */
package com.prilatia.voter.id.voteridcard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import java.util.ArrayList;
import java.util.List;

public class Check_Choose extends AppCompatActivity {

    ImageView iv_back_cc, iv_home_cc;
    ListView listview_cc;
    private ProgressBar spinner;
    TextView tv_pb_cc;
    LinearLayout ll_pd_cc, ll_main_pd_cc;

    /**
     * The two arrays are parallel by index. List position i shows nameVoter[i] and opens
     * urlVoter[i], so an entry added to or removed from one must also change the other. Both hold
     * eight entries.
     */
    String[] nameVoter = {"Apply For Voter Card\nमतदाता कार्ड के लिए आवेदन करें",
            "General Election 2019\nआम चुनाव 2019",
            "EVM\nइविएम्",
            "Register now to vote\nवोट देने के लिए अभी पंजीकरण करें",
            "Search Name In Voter List\nमतदाता सूची में खोज नाम",
            "Enroll As NRI Voter\nएनआरआई मतदाता के रूप में नामांकन",
            "Search Voter's Portal\nमतदाता पोर्टल खोजें",
            "FAQs For Voters\nमतदाताओं के लिए अक्सर पूछे जाने वाले प्रश्न"};

    String[] urlVoter = {"https://nvsp.in/",
            "https://eci.gov.in/general-election/general-elections-2019/",
            "https://eci.gov.in/evm/",
            "https://www.nvsp.in/",
            "https://electoralsearch.in/",
            "https://www.nvsp.in/Forms/Forms/form6A",
            "http://servicevoter.nic.in/",
            "https://eci.gov.in/faqs/voter-electors/resident-electors/resident-electors-r11/"};

    /**
     * Filled once in onCreate, in the same order as nameVoter, so an adapter position is also an
     * index into urlVoter.
     */
    List<VoterID> voterIDList = new ArrayList<>();

    public Dialog mDialog;
    LinearLayout native_banner_container_cc, add_nb_cc, banner_ads_cc, banner_ll_cc;
    private NativeBannerAd nativeBannerAd;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Set by the list click and read later by the dialog's yes button. It stays null until the
     * first tap.
     */
    private Intent intent;

    private NativeAd nativeAd_od;
    LinearLayout add_ll_od;
    Button yes_od, no_od;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView, so this
        // call cannot move below it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_check__choose);

        iv_back_cc = findViewById(R.id.iv_back_cc);
        iv_home_cc = findViewById(R.id.iv_home_cc);

        spinner = findViewById(R.id.progressBar_cc);
        // The spinner, its text and both overlay layouts start hidden. They are shown together on
        // a tap and hidden together in the interstitial callbacks.
        spinner.setVisibility(View.INVISIBLE);

        listview_cc = findViewById(R.id.listview_cc);

        tv_pb_cc = findViewById(R.id.tv_pb_cc);
        tv_pb_cc.setVisibility(View.INVISIBLE);

        ll_pd_cc = findViewById(R.id.ll_pd_cc);
        ll_pd_cc.setVisibility(View.INVISIBLE);

        ll_main_pd_cc = findViewById(R.id.ll_main_pd_cc);
        ll_main_pd_cc.setVisibility(View.INVISIBLE);

        add_nb_cc = findViewById(R.id.add_nb_cc);
        native_banner_container_cc = findViewById(R.id.native_banner_container_cc);

        banner_ads_cc = findViewById(R.id.banner_ads_cc);
        banner_ll_cc = findViewById(R.id.banner_ll_cc);

        Shownativebanner();

        animatedImage();

        showBanner();

        // Must run in onCreate, because both interstitial callbacks call mDialog.show() and would
        // find it unset otherwise.
        createDialog();

        iv_back_cc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        iv_home_cc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Check_Starts.class);
                // With CLEAR_TOP, if Check_Starts is already in the back stack, the activities
                // above it are finished and that instance is reused instead of a new one being
                // stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Builds one VoterID per name. For example, index 4 yields "Search Name In Voter List…",
        // and tapping that row later opens urlVoter[4].
        for (int i = 0; i < nameVoter.length; i++) {
            VoterID voterID = new VoterID();
            voterID.setVoterName(nameVoter[i]);

            voterIDList.add(voterID);
        }

        VoterAdapter adapter = new VoterAdapter(Check_Choose.this, voterIDList);
        listview_cc.setAdapter(adapter);

        listview_cc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ll_main_pd_cc.setVisibility(View.VISIBLE);
                ll_pd_cc.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.VISIBLE);
                tv_pb_cc.setVisibility(View.VISIBLE);

                // The page is not opened here. The intent is only stored, and it is started by the
                // dialog's yes button after the ad step.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlVoter[position]));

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
        // These three ads are always created in onCreate. The interstitial exists only after the
        // first tap, hence the null check.
        adView.destroy();
        nativeBannerAd.destroy();
        nativeAd_od.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void showInterstitial() {
        // A new interstitial is created and loaded on every tap, and it is shown as soon as it
        // loads. The one before it is destroyed first.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(Check_Choose.this, getString(R.string.interestial_add4));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                ll_main_pd_cc.setVisibility(View.INVISIBLE);
                ll_pd_cc.setVisibility(View.INVISIBLE);
                spinner.setVisibility(View.INVISIBLE);
                tv_pb_cc.setVisibility(View.INVISIBLE);

                mDialog.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Toast.makeText(Check_Choose.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                ll_main_pd_cc.setVisibility(View.INVISIBLE);
                ll_pd_cc.setVisibility(View.INVISIBLE);
                spinner.setVisibility(View.INVISIBLE);
                tv_pb_cc.setVisibility(View.INVISIBLE);

                mDialog.show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown only after it has loaded. Until then the overlay stays visible.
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
     * Builds one reusable confirmation dialog. Touching outside does not close it, but the back
     * key does. Yes starts the pending intent and then dismisses the dialog; no only dismisses it.
     */
    protected void createDialog() {
        mDialog = new Dialog(Check_Choose.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.openweb_dialog);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);

        yes_od = mDialog.findViewById(R.id.yes_od);
        no_od = mDialog.findViewById(R.id.no_od);

        add_ll_od = mDialog.findViewById(R.id.add_ll_od);

        yes_od.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
                mDialog.dismiss();
            }
        });

        no_od.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // loadAd is called once per activity, so the rendered ad is added to the dialog container
        // at most once and stays there for every later showing.
        nativeAd_od = new NativeAd(Check_Choose.this, getResources().getString(R.string.native_add));
        nativeAd_od.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeAdView.render(Check_Choose.this, nativeAd_od, NativeAdView.Type.HEIGHT_300);
                LinearLayout nativeAdContainer = mDialog.findViewById(R.id.native_main_container_od);
                nativeAdContainer.addView(adView);

                // The border is applied only once an ad is present, so an empty container shows no
                // frame.
                add_ll_od.setBackgroundResource(R.drawable.ads_border);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        nativeAd_od.loadAd();
    }

    /**
     * Loads a native banner and renders it into the layout at the 100 height type when it arrives.
     * On error, the container stays empty and unbordered.
     */
    private void Shownativebanner() {
        nativeBannerAd = new NativeBannerAd(Check_Choose.this, getResources().getString(R.string.native_banner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeBannerAdView.render(Check_Choose.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                native_banner_container_cc.addView(adView);

                add_nb_cc.setBackgroundResource(R.drawable.ads_border);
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
        // The banner view is added to the layout before it loads, so its slot is reserved
        // immediately.
        adView = new AdView(this, getResources().getString(R.string.banner_add), AdSize.BANNER_HEIGHT_50);
        banner_ads_cc.addView(adView);
        adView.loadAd();

        if (adView != null) {
            // The border is set right after creation, without waiting for the banner to load.
            banner_ll_cc.setBackgroundResource(R.drawable.ads_border);
        }
    }

    /**
     * Replaces the back and home icons with ripple drawables in the black colour so that touches
     * give visual feedback. This only happens on API 23 and above, because getColor(int) needs
     * that level. On older versions the views keep the icons set by the layout.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void animatedImage() {

        Drawable backButton = getDrawable(R.drawable.back);
        Drawable homeButton = getDrawable(R.drawable.home);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final RippleDrawable backDrawable = new RippleDrawable(ColorStateList.valueOf(getColor(R.color.colorBlack)), backButton, null);
            final RippleDrawable homeDrawable = new RippleDrawable(ColorStateList.valueOf(getColor(R.color.colorBlack)), homeButton, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                iv_back_cc.setImageDrawable(backDrawable);
                iv_home_cc.setImageDrawable(homeDrawable);
            }
        }
    }

}
