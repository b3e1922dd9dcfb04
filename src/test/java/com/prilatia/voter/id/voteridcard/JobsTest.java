/*
 * Drives the app under Robolectric from the manifest's launcher activity, tapping views as a user
 * would and checking the screens, overlays, dialog and ad containers those taps reach. The helpers
 * chain the screens: launch starts the launcher, tap clicks a view, idles the main looper and
 * returns the next started intent, and open builds the activity that intent names. Ad answers are
 * posted to the main looper, so the tests idle it before checking what a load changed. The static
 * Ad.failLoads flag turns every answer into an error and outlives a single test.
 */
package com.prilatia.voter.id.voteridcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.Ad;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of the app, each reached by taps from the launcher activity, as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * failLoads is static, so a test that sets it would make ads fail in every later test in the
     * same run unless it is cleared here.
     */
    @After
    public void adsLoadAgain() {
        Ad.failLoads = false;
    }

    /** Starts the activity that the manifest names as the launcher, as the host does. */
    private Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolving through the package manager finds the launcher from the manifest, so the test
        // does not depend on which class is declared there.
        main.setClassName(context, context.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        return open(main);
    }

    private Activity open(Intent intent) throws Exception {
        // setup takes the activity through its lifecycle until it is visible, with the intent as
        // its starting intent, so its views and ads exist on return.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Taps a view, lets the ads answer, and returns the activity started since. */
    private Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the ad answers that loads posted, which is the point where the screens move
        // on after a tap.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the oldest started intent not yet taken and removes it, or null if none was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Check_Languag languag() throws Exception {
        return (Check_Languag) open(tap(launch(), R.id.btn_start_cs));
    }

    private Check_Choose choose() throws Exception {
        return (Check_Choose) open(tap(languag(), R.id.tv_english));
    }

    private void tapRow(Check_Choose choose, int position) {
        // No row view is passed, and the row id is the same as its position.
        choose.listview_cc.performItemClick(null, position, position);
    }

    private void assertOverlay(int visibility, Activity activity, int... ids) {
        for (int id : ids) {
            assertEquals(visibility, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void startButtonOpensLanguageScreen() throws Exception {
        Intent next = tap(launch(), R.id.btn_start_cs);
        assertEquals(Check_Languag.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eitherLanguageShowsOverlayUntilTheAdClosesThenOpensChoose() throws Exception {
        Check_Languag languag = languag();
        int[] overlay = {R.id.ll_main_pd_cl, R.id.ll_pd_cl, R.id.progressBar_cl, R.id.tv_pb_cl};
        // Both languages are tried on one activity, so the second pass also checks that the
        // overlay was hidden again and that the first started intent was already taken.
        for (int language : new int[]{R.id.tv_hindi, R.id.tv_english}) {
            languag.findViewById(language).performClick();
            // The overlay must be visible right after the click, before the looper delivers the
            // interstitial's answer.
            assertOverlay(View.VISIBLE, languag, overlay);
            shadowOf(Looper.getMainLooper()).idle();
            assertOverlay(View.INVISIBLE, languag, overlay);
            assertEquals(Check_Choose.class.getName(),
                    shadowOf(languag).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void failedInterstitialShowsErrorAndGoesOn() throws Exception {
        Check_Languag languag = languag();
        // Set after the language screen is built; it is read when each posted answer runs, so
        // every answer that the next idle delivers fails.
        Ad.failLoads = true;
        Intent next = tap(languag, R.id.tv_hindi);
        // The toast text is "Error: " followed by the AdError message.
        assertEquals("Error: No ad was served", ShadowToast.getTextOfLatestToast());
        // On failure the overlay is hidden again and Check_Choose still starts, so a missing ad
        // never blocks the user.
        assertOverlay(View.INVISIBLE, languag, R.id.ll_main_pd_cl, R.id.ll_pd_cl);
        assertEquals(Check_Choose.class.getName(), next.getComponent().getClassName());

        Check_Choose choose = (Check_Choose) open(next);
        // Clearing the toasts keeps the assertion below from passing on the language screen's
        // toast.
        ShadowToast.reset();
        tapRow(choose, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error: No ad was served", ShadowToast.getTextOfLatestToast());
        assertOverlay(View.INVISIBLE, choose, R.id.ll_main_pd_cc, R.id.ll_pd_cc);
        // The link dialog still opens when the ad fails.
        assertTrue(choose.mDialog.isShowing());
    }

    @Test
    public void listShowsEveryVoterServiceInOrder() throws Exception {
        Check_Choose choose = choose();
        assertNull(choose.getSupportActionBar());
        // FLAG_FULLSCREEN is a bit in the window flags, so it is tested with a mask instead of
        // equality.
        assertTrue((choose.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ListView list = choose.listview_cc;
        assertEquals(8, list.getAdapter().getCount());
        // Row i must show nameVoter[i], which is the VoterAdapter text, so the list order is the
        // order of the array.
        for (int i = 0; i < 8; i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(choose.nameVoter[i], row.getText().toString());
        }
        // Each entry is two lines: English text, a line break, then the same text in Hindi.
        assertEquals("Apply For Voter Card\nमतदाता कार्ड के लिए आवेदन करें", choose.nameVoter[0]);
    }

    @Test
    public void yesOpensTheLinkOfTheLatestTap() throws Exception {
        Check_Choose choose = choose();
        int[] overlay = {R.id.ll_main_pd_cc, R.id.ll_pd_cc, R.id.progressBar_cc, R.id.tv_pb_cc};
        tapRow(choose, 2);
        assertOverlay(View.VISIBLE, choose, overlay);
        shadowOf(Looper.getMainLooper()).idle();
        assertOverlay(View.INVISIBLE, choose, overlay);
        assertTrue(choose.mDialog.isShowing());

        // A second row is tapped while the dialog from row 2 is still open; Yes must use row 6,
        // the latest tap.
        tapRow(choose, 6);
        shadowOf(Looper.getMainLooper()).idle();
        choose.yes_od.performClick();
        Intent browser = shadowOf(choose).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://servicevoter.nic.in/"), browser.getData());
        // Yes both starts the browser and dismisses the dialog.
        assertFalse(choose.mDialog.isShowing());
    }

    @Test
    public void noBackAndTouchOutsideOfTheDialog() throws Exception {
        Check_Choose choose = choose();
        tapRow(choose, 1);
        shadowOf(Looper.getMainLooper()).idle();
        choose.no_od.performClick();
        assertFalse(choose.mDialog.isShowing());
        // No only dismisses and starts nothing.
        assertNull(shadowOf(choose).getNextStartedActivity());

        choose.mDialog.show();
        long now = SystemClock.uptimeMillis();
        // A touch at (-100, -100) lies outside the dialog; the test expects it to be ignored,
        // while back still dismisses.
        choose.mDialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, -100, -100, 0));
        assertTrue(choose.mDialog.isShowing());
        choose.mDialog.onBackPressed();
        assertFalse(choose.mDialog.isShowing());
    }

    @Test
    public void backFinishesAndHomeOpensStartOnBothScreens() throws Exception {
        assertBackAndHome(languag(), R.id.iv_back_cl, R.id.iv_home_cl);
        assertBackAndHome(choose(), R.id.iv_back_cc, R.id.iv_home_cc);
    }

    private void assertBackAndHome(Activity activity, int back, int home) {
        assertIcon(activity, back, R.drawable.back);
        assertIcon(activity, home, R.drawable.home);

        // Home is checked before back, so a false isFinishing shows that home itself did not
        // finish the screen.
        Intent start = tap(activity, home);
        assertEquals(Check_Starts.class.getName(), start.getComponent().getClassName());
        // CLEAR_TOP makes the start screen return by removing the activities above it.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(activity.isFinishing());
        tap(activity, back);
        assertTrue(activity.isFinishing());
    }

    private void assertIcon(Activity activity, int id, int drawable) {
        // The icon is a RippleDrawable whose layer 0 is the image, and its resource id tells back
        // and home apart.
        RippleDrawable ripple = (RippleDrawable) ((ImageView) activity.findViewById(id)).getDrawable();
        assertEquals(drawable, shadowOf(ripple.getDrawable(0)).getCreatedFromResId());
    }

    @Test
    public void loadedAdsFillTheirContainersWithBorders() throws Exception {
        Check_Languag languag = languag();
        assertAd(languag.native_banner_container_cl, languag.add_nb_cl);
        assertAd(languag.banner_ads_cl, languag.banner_ll_cl);
        Check_Choose choose = choose();
        assertAd(choose.native_banner_container_cc, choose.add_nb_cc);
        assertAd(choose.banner_ads_cc, choose.banner_ll_cc);
        // The dialog's native container is expected to be filled even before the dialog is first
        // shown.
        assertAd(choose.mDialog.findViewById(R.id.native_main_container_od), choose.add_ll_od);
    }

    private void assertAd(ViewGroup container, View border) {
        // One child means exactly one rendered ad view; the border background is set only once a
        // load succeeds.
        assertEquals(1, container.getChildCount());
        assertNotNull(border.getBackground());
    }

    @Test
    public void failedNativeAdsLeaveTheirContainersEmpty() throws Exception {
        // Set before any screen is built, so every load on the way, the interstitial included,
        // fails, and the screens must still reach Check_Choose.
        Ad.failLoads = true;
        Check_Choose choose = choose();
        assertEquals(0, choose.native_banner_container_cc.getChildCount());
        assertNull(choose.add_nb_cc.getBackground());
        assertEquals(0, ((ViewGroup) choose.mDialog.findViewById(R.id.native_main_container_od)).getChildCount());
        assertNull(choose.add_ll_od.getBackground());
    }
}
