/*
 * A plain holder of the dial pad screen's views, filled in by whoever inflates the layout. The
 * constructor does no lookups and no null checks, so each field is exactly what the caller passed.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import layouts.AdIncludeBinding;

/**
 * View binding of the dial pad screen (app_layout_numeric_keypad).
 */
public final class ActivityBinding {

    public final FrameLayout root;

    public final LinearLayout adContainerParent;

    public final Toolbar toolbar;

    /**
     * The nested ad include, whose insertion point receives the banner.
     */
    public final AdIncludeBinding adInclude;

    public final ScrollView scrollView;

    public ActivityBinding(FrameLayout root, LinearLayout adContainerParent, Toolbar toolbar,
            AdIncludeBinding adInclude, ScrollView scrollView) {
        this.root = root;
        this.adContainerParent = adContainerParent;
        this.toolbar = toolbar;
        this.adInclude = adInclude;
        this.scrollView = scrollView;
    }
}
