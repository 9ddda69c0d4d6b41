package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.symevex.android.admob.publish.AdPublisher;
import com.symevex.j42randomrangegenerator.ApplicationMain_DATA;
import com.symevex.j42randomrangegenerator.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @After
    public void loadsSucceedAgain() {
        MobileAds.testLoadsFail = false;
    }

    @Test
    public void theBannerGoesIntoTheGivenContainerThroughAdMob() throws Exception {
        LinearLayout container = publishBanner();
        waitFor(container, true);
        View ad = container.getChildAt(0);
        assertTrue(ad instanceof AdView);
        assertEquals(1, ((AdView) ad).getChildCount());
    }

    @Test
    public void aHouseAdTakesTheSlotWhenAdMobLoadsFail() throws Exception {
        MobileAds.testLoadsFail = true;
        LinearLayout container = publishBanner();
        waitFor(container, false);
        assertEquals(R.id.j42IdHouseAdContainer, container.getChildAt(0).getId());
    }

    private static LinearLayout publishBanner() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout parent = new LinearLayout(activity);
        LinearLayout container = new LinearLayout(activity);
        parent.addView(container);
        activity.setContentView(parent);
        AdLoader.loadBanner(activity, 1, AdPublisher.AdSizeType.BANNER_320_50, container, parent,
                new ApplicationMain_DATA(), null);
        return container;
    }

    /** The publisher works through background threads and the main looper; lets both run. */
    private static void waitFor(LinearLayout container, boolean loadedAd) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            View child = container.getChildCount() > 0 ? container.getChildAt(0) : null;
            boolean done = loadedAd
                    ? child instanceof AdView && ((AdView) child).getChildCount() > 0
                    : child != null && child.getId() == R.id.j42IdHouseAdContainer;
            if (done) {
                return;
            }
            Thread.sleep(50);
        }
    }
}
