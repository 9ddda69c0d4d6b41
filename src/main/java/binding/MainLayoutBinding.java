/*
 * Collects the main screen's views in one object, nesting the two row bindings and the ad
 * include's binding rather than flattening their views. The constructor only stores what it
 * receives, so the caller must already have found every view, and the fields stay fixed for the
 * binding's lifetime.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import layouts.AdIncludeBinding;

/**
 * View binding of the main screen (j42_template__01_random_number_02).
 */
public final class MainLayoutBinding {

    public final FrameLayout root;

    public final LinearLayout adContainerParent;

    public final FavoritesBinding favorites;

    public final FavoriteCountersBinding favoriteCounters;

    public final AdIncludeBinding adContainer;

    public final TextView networkStatus;

    public final TextView prediction;

    public final FrameLayout redBallMain;

    public final FrameLayout redBallSeed;

    public final FrameLayout redBallStatistics;

    /**
     * The order is root, ad parent, the two row bindings, the ad include, the two text views, then
     * the three FrameLayouts. Those three share one type, so mixing them up still compiles.
     */
    public MainLayoutBinding(FrameLayout root, LinearLayout adContainerParent, FavoritesBinding favorites,
            FavoriteCountersBinding favoriteCounters, AdIncludeBinding adContainer, TextView networkStatus,
            TextView prediction, FrameLayout redBallMain, FrameLayout redBallSeed, FrameLayout redBallStatistics) {
        this.root = root;
        this.adContainerParent = adContainerParent;
        this.favorites = favorites;
        this.favoriteCounters = favoriteCounters;
        this.adContainer = adContainer;
        this.networkStatus = networkStatus;
        this.prediction = prediction;
        this.redBallMain = redBallMain;
        this.redBallSeed = redBallSeed;
        this.redBallStatistics = redBallStatistics;
    }
}
