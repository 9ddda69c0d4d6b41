/*
 * End-to-end ad tests start the app through AppHost and then poll with waitFor, which alternates
 * AppHost.settle with idling the main looper in 200 ms steps until a condition holds. A fresh
 * process is made before each test and MobileAds.testLoadsFail is reset after it, since both are
 * static state that outlives a test. Screen tests inspect the first child of the
 * appAdInsertionPoint slot. The adapter tests build PublishInfo and the managers directly on a
 * bare FragmentActivity and then count follow-up runs or compare ad instances.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ads.adapter.AppOpenAdManager;
import ads.adapter.AppOpenFullScreenCallback;
import ads.adapter.FacebookBannerAd;
import ads.adapter.InterstitialAdManager;
import ads.adapter.InterstitialFullScreenCallback;
import ads.adapter.InterstitialLoadCallback;
import ads.adapter.VungleAdapter;
import app.lifecycle.BaseApplication;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.symevex.android.admob.publish.AdHelperInfo;
import com.symevex.android.admob.publish.AdPublisher;
import com.symevex.android.admob.publish.PublishInfo;
import com.symevex.j42randomrangegenerator.ActivityDialPad;
import com.symevex.j42randomrangegenerator.ActivityMain;
import com.symevex.j42randomrangegenerator.AppHost;
import com.symevex.j42randomrangegenerator.ApplicationMain_DATA;
import com.symevex.j42randomrangegenerator.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * From the screens: the publisher puts each screen's banner into its insertion point through the
 * AdMob stand-in once remote config is ready; the dial pad also shows its interstitial; when the
 * stand-in's loads fail, a house ad takes the slot and a click on it opens the store page.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    /**
     * Runs before every test so none sees the static app state an earlier test left.
     */
    @Before
    public void freshProcess() throws Exception {
        AppHost.freshProcess();
    }

    @After
    public void loadsSucceedAgain() {
        // Restoring the flag keeps a failing-load setting from reaching later tests.
        MobileAds.testLoadsFail = false;
    }

    @Test
    public void theMainScreenBannerLandsInItsInsertionPointThroughAdMob() throws Exception {
        ActivityMain main = AppHost.launch().get();
        // The slot counts as filled only once the AdView itself holds at least one child.
        AdView ad = (AdView) waitForSlot(main, AdLoaderTest::loadedBanner);
        assertEquals(AdSize.BANNER, ad.getAdSize());
        // The parent container must be visible as well, not only hold the ad.
        assertEquals(View.VISIBLE, main.findViewById(R.id.appAdContainerParent).getVisibility());
    }

    @Test
    public void theDialPadShowsItsMediumRectangleAndItsInterstitial() throws Exception {
        ActivityMain main = AppHost.launch().get();
        // The seed click starts the dial pad for a result; the test reads the recorded intent and
        // builds the activity from it.
        main.viewHolder.redBallSeed.performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityDialPad pad = Robolectric.buildActivity(ActivityDialPad.class, started).setup().get();
        AdView ad = (AdView) waitForSlot(pad, AdLoaderTest::loadedBanner);
        assertEquals(AdSize.MEDIUM_RECTANGLE, ad.getAdSize());
        // Debug records map a category key to counts per callback name.
        Map<String, Map<String, Long>> records = BaseApplication.getData(pad.getApplication()).getJ42DebugDataStrings();
        // Waits for the interstitial category to appear, then expects exactly one show callback.
        waitFor(() -> records.containsKey("AD_ISTITAL"));
        assertEquals(Long.valueOf(1), records.get("AD_ISTITAL").get("onAdShowedFullScreenContent()"));
    }

    @Test
    public void aHouseAdTakesTheSlotWhenLoadsFailAndItsClickOpensTheStore() throws Exception {
        // Set before launch so the loads made during start-up fail.
        MobileAds.testLoadsFail = true;
        ActivityMain main = AppHost.launch().get();
        ViewGroup house = (ViewGroup) waitForSlot(main, AdLoaderTest::houseAd);
        // Only the prefix of the top text line is checked.
        assertTrue(((TextView) house.findViewById(R.id.j42IdHouseAdTextTop)).getText().toString().startsWith("J42 "));
        // installBrowser gives the store intent an activity to resolve to before the click.
        AppHost.installBrowser();
        house.performClick();
        // Only the host is compared, so the path and query of the store link are not pinned.
        assertEquals("play.google.com", shadowOf(main).getNextStartedActivity().getData().getHost());
    }

    @Test
    public void adaptersRunTheFollowUpAndWaitTheTimeAskedFor() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PublishInfo info = new PublishInfo(activity, AdPublisher.AdSizeType.BANNER_320_50, 1, new ApplicationMain_DATA());
        AdHelperInfo reporter = new AdHelperInfo(info.appMain);
        int[] runs = new int[1];
        Runnable next = () -> runs[0]++;
        VungleAdapter vungle = new VungleAdapter(activity, null, info);
        // The house-ad wait lasts the time asked for before its callback runs.
        long start = System.nanoTime();
        vungle.waitUntilReady(activity, 1000, next);
        // This measures elapsed wall time, so waitUntilReady must block for at least 1000 ms
        // before returning, not merely schedule the callback.
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(1000));
        // Vungle: a failed init (no placement id), a successful one and a second call; Facebook: two calls.
        vungle.prepareAndRun(activity, info, reporter, next);
        vungle.placementId = "vungle";
        vungle.prepareAndRun(activity, info, reporter, next);
        vungle.prepareAndRun(activity, info, reporter, next);
        FacebookBannerAd facebook = new FacebookBannerAd(activity, null, info);
        facebook.prepareAndRun(activity, info, reporter, next);
        facebook.prepareAndRun(activity, info, reporter, next);
        // Six runs: one from waitUntilReady, three Vungle calls and two Facebook calls. So every
        // prepareAndRun runs the follow-up, whether init failed, succeeded or was already done.
        assertEquals(6, runs[0]);
    }

    @Test
    public void aFailedShowDropsItsAdAndAFailedReloadStillRunsTheDismissListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PublishInfo info = new PublishInfo(activity, AdPublisher.AdSizeType.INTERSTITIAL_AD, 3, new ApplicationMain_DATA());
        AdHelperInfo reporter = new AdHelperInfo(info.appMain);
        InterstitialAdManager interstitial = new InterstitialAdManager(activity, null, info);
        interstitial.loadCallback = new InterstitialLoadCallback(interstitial, reporter);
        interstitial.showOnLoad = false;
        interstitial.prepare(activity, info, reporter);
        // The first ad is kept so the test can show that the failed show drops it and the next
        // prepare yields another object.
        InterstitialAd failed = interstitial.ad;
        new InterstitialFullScreenCallback(interstitial, reporter, null)
                .onAdFailedToShowFullScreenContent(new AdError(1, "The ad was already shown.", "com.google.android.gms.ads"));
        interstitial.prepare(activity, info, reporter);
        // Compares identity, so a reused ad object fails even if it were equal.
        assertNotSame(failed, interstitial.ad);

        // Without a load callback the app-open reload after dismissal throws.
        AppOpenAdManager appOpen = new AppOpenAdManager(activity, null, info);
        boolean[] dismissed = new boolean[1];
        appOpen.dismissCallback = () -> dismissed[0] = true;
        // The handler is called directly; no exception reaches the test, and dismissCallback still
        // runs.
        new AppOpenFullScreenCallback(appOpen, reporter).onAdDismissedFullScreenContent();
        assertTrue(dismissed[0]);
    }

    /** Lets the app run until the screen's ad slot holds a view the test waits for. */
    public static View waitForSlot(Activity activity, Predicate<View> done) throws Exception {
        // The slot is looked up once; each poll reads its first child, which getChildAt returns as
        // null while the slot is empty.
        ViewGroup slot = activity.findViewById(R.id.appAdInsertionPoint);
        waitFor(() -> done.test(slot.getChildAt(0)));
        return slot.getChildAt(0);
    }

    /** Lets the app's background threads and main looper (and its clock) run until done, for at most 10 s. */
    public static void waitFor(BooleanSupplier done) throws Exception {
        // At most 50 rounds of 200 ms each, about 10 s in all; the loop exits early once done.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            // Background work is settled first and the main looper idled second, so results posted
            // from threads are handled in the same round.
            AppHost.settle(200);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        // Checking again after the loop makes a timeout fail the test instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }

    private static boolean loadedBanner(View view) {
        // instanceof also rejects null, so an empty slot reads as not yet loaded.
        return view instanceof AdView && ((AdView) view).getChildCount() > 0;
    }

    public static boolean houseAd(View view) {
        // Matches on the house-ad container id; null means the slot is still empty.
        return view != null && view.getId() == R.id.j42IdHouseAdContainer;
    }
}
