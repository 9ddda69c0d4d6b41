/*
 * Builds vertical LinearLayout stacks for screens. createColumn fills a match-parent, tagged
 * container with a given gravity; createRow gives a plain stack; wrapInColumn puts a stack inside
 * a ManagedScrollView. Constructing a factory records it in instance and loads LocalizedResources,
 * whose getText supplies the column tag.
 */
package app.anim;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.symevex.j42randomrangegenerator.R;

import app.ui.DeviceInfo;
import widgets.ManagedScrollView;

import java.util.List;

/**
 * Holds a static instance that the constructor sets. Every construction replaces it.
 */
public final class ContainerFactory {

    public static ContainerFactory instance;
    public final LocalizedResources resources;

    public ContainerFactory() {
        // The returned pixel value is not kept.
        DeviceInfo.dpToPxSystem(48);
        // Assigned before resources is set, so for a moment instance refers to an object whose
        // resources is still null.
        ContainerFactory.instance = this;
        resources = LocalizedResources.getInstance();
    }

    @Deprecated
    public static ContainerFactory getInstance(Context context) {
        // The context is never used. A null instance is filled by constructing a factory, whose
        // constructor sets instance itself.
        return instance == null ? new ContainerFactory() : instance;
    }

    /**
     * Stacks the views vertically inside a scroll view. Unlike the other builders, it does not
     * skip null views.
     */
    public final ViewGroup wrapInColumn(Context context, View... views) {
        ViewGroup scrollView = new ManagedScrollView(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        for (View view : views) {
            // addView rejects a null child, so a single null entry makes the whole call fail.
            linearLayout.addView(view);
        }
        scrollView.addView(linearLayout);
        return scrollView;
    }

    /**
     * Copies the list into an array. An empty list gives an empty container.
     */
    public final ViewGroup createColumn(Context context, List<View> views, int gravity) {
        // toArray given a zero-length array returns a new array of the list's exact size.
        return createColumn(context, views.toArray(new View[0]), gravity);
    }

    private ViewGroup createColumn(Context context, View[] views, int gravity) {
        // MATCH_PARENT in both directions, so the column fills its parent.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // The container is tagged with the dynamic colour bypass text, the same tag that menu
        // badges receive.
        container.setTag(resources.getText(R.string.j42tag_DYNAMIC_COLOR_BYPASS));
        container.setLayoutParams(params);
        // Gravity places the children inside the full-size column; for example, Gravity.CENTER
        // centres them.
        container.setGravity(gravity);
        for (View view : views) {
            // Null entries are skipped, so callers can pass optional views.
            if (view == null) continue;
            container.addView(view);
        }
        return container;
    }

    /**
     * Stacks the views vertically with default layout params, skipping null entries.
     */
    public final ViewGroup createRow(Context context, View... rowViews) {
        LinearLayout rowContainer = new LinearLayout(context);
        rowContainer.setOrientation(LinearLayout.VERTICAL);
        for (View rowView : rowViews) {
            if (rowView == null) continue;
            rowContainer.addView(rowView);
        }
        return rowContainer;
    }
}
