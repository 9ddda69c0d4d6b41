package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.anim.LocalizedResources;
import com.google.android.material.navigation.NavigationView;

import com.symevex.j42randomrangegenerator.R;

import java.util.List;
import java.util.StringTokenizer;

public final class ViewUtils {
    /**
     * Collect all views that are instances of class <code>type.</code>
     * Also hierarchy of views is examined if possible.
     * @param context The context
     * @param collector Collector to place views into
     * @param type Class of views that have to be collected
     * @param view The root view
     */
    public static <T extends View> void collectViewsOfType(Context context, List<T> collector, Class<T> type, View view) {
        // A null root collects nothing and ends this branch of the recursion.
        if (view == null) {
            return;
        }

        // Checks the view itself first, so the root is collected when it matches, and subclasses
        // of the type match too.
        if (type.isAssignableFrom(view.getClass())) {
            collector.add((T) view);
        }

        if (view instanceof NavigationView) {
            final NavigationView cmt = (NavigationView) view;

            for (int h = 0; h != cmt.getHeaderCount(); ++h) {
                collectViewsOfType(context, collector, type, cmt.getHeaderView(h));
            }
        }

        if (view instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup)view;

            for (int n = 0; n != vg.getChildCount(); ++n) {
                final View v = vg.getChildAt(n);

                // A group child is collected by the call below, any other matching child here.
                if (!(v instanceof ViewGroup) && type.isAssignableFrom(v.getClass())) {
                    collector.add((T) v);
                }

                // Depth first, in child index order, so the collector keeps the order in which
                // views appear in the tree.
                if (v instanceof ViewGroup) {
                    collectViewsOfType(context, collector, type, v);
                }
            }
        }
    }

    /**
     * Shared scratch buffers. positionTooltip writes its result into tmpR, so read it before the
     * next call, and never call from two threads at once.
     */
    public static final int[] tmpL = new int[2], tmpL2 = new int[2];
    public static final float[] tmpR = new float[4];

    /**
     * Compute end points of a line from a view to a tooltip into <code>tmpR</code>.
     * @param context The context
     * @param tooltipY Vertical offset
     * @param v View to anchor the tooltip
     * @param tooltip The tooltip
     */
    public static void positionTooltip(Context context, int tooltipY, View v, View tooltip) {
        v.getLocationOnScreen(tmpL);
        tooltip.getLocationOnScreen(tmpL2);

        // When the view lies above the tooltip, the line starts at the view's bottom centre,
        // shifted down by tooltipY. Otherwise it starts at the view's top centre, shifted up.
        // Example: view at (100,300), 80x40, status bar 24, tooltipY 10 gives a start of (140,
        // 326).
        if (tmpL[1] < tmpL2[1]) {
            tmpR[0]  = tmpL[0] + (float) v.getWidth()  / 2;
            // Subtracting the status bar height moves screen coordinates into the area below the
            // status bar.
            tmpR[1] = tmpL[1] + v.getHeight() - DeviceInfo.getStatusBarHeight(context) + tooltipY;
            tmpR[2] = tmpL2[0] + (float) tooltip.getWidth() / 2;
            tmpR[3] = tmpL2[1] + (float)tooltip.getHeight() / 2  - DeviceInfo.getStatusBarHeight(context) - tooltipY;
        } else {
            tmpR[0]  = tmpL[0]  + (float) v.getWidth() / 2;
            tmpR[1] = tmpL[1] - DeviceInfo.getStatusBarHeight(context) - tooltipY;
            tmpR[2] = tmpL2[0]   + (float) tooltip.getWidth() / 2;
            tmpR[3] = tmpL2[1] + (float)tooltip.getHeight() / 2  - DeviceInfo.getStatusBarHeight(context) + tooltipY;
        }

    }

    /**
     * @param v The view
     * @return RRGGBB hex value read from a view.
     */
    public static int getColorFromTag(View v) {
        final LocalizedResources res = LocalizedResources.getInstance();
        final Object tag = v.getTag();
        int result = 0;

        // The tag is a comma-separated list. The first segment containing the colour prefix wins,
        // and the text after its first '#' is read as hex, e.g. a segment of prefix#FF8800 yields
        // 0xFF8800.
        if (tag instanceof String) {
            try {
                final String prefix = res.getText(R.string.j42tag_COLOR);
                final StringTokenizer tk = new StringTokenizer((String)tag, ",", false); //$NON-NLS-1$
                boolean match = false;

                while (!match) {
                    final String segment;

                    if (tk.hasMoreTokens()) {
                        segment = tk.nextToken();
                    } else {
                        break;
                    }

                    if (segment.contains(prefix)) {
                        match = true;
                    } else{
                        continue;
                    }

                    final StringTokenizer tk2 = new StringTokenizer(segment, "#", false); //$NON-NLS-1$
                    tk2.nextToken();
                    // Parsed as long, then cast, so eight-digit values above Integer.MAX_VALUE
                    // such as FF000000 still fit as a negative int.
                    result = (int)Long.parseLong(tk2.nextToken(), 16);
                    break;
                }
            } catch (Exception ignored) { // $codepro.audit.disable
                // do nothing
            }
        }

        // A non-string tag, no matching segment, no '#' part or bad hex all leave the result at 0.
        return result;
    }


    /**
     * Invalidate a view.
     * @param context The context
     * @param v View to invalidate
     */
    @Deprecated // $codepro.audit.disable useForbiddenApi
    public static void invalidateView(final Context context, final  View v) {
        // Off the main thread the invalidate is posted to the UI thread. That needs an Activity;
        // with any other context nothing happens.
        if (UiThreads.isMainThread()) {
            v.invalidate(); // $codepro.audit.disable useForbiddenApi
        } else {
            if (context instanceof Activity) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        v.invalidate(); // $codepro.audit.disable useForbiddenApi
                    }
                });
            }
        }
    }

    /**
     * Returns true if view has a tag of given name ID.
     * @param view The view
     * @param tagNameId View identifier of a tag
     * @return <code>true</code> if view has a tag of given name ID
     */
    public static boolean hasTagMatching(View view, int tagNameId) {
        final LocalizedResources res = LocalizedResources.getInstance();
        final Object tag = view.getTag();
        boolean result = false;

        // A plain substring match, so any tag that merely contains the name counts.
        if (tag instanceof String) {
            final String nameMain = res.getText(tagNameId);
            result = ((String)tag).contains(nameMain);
        }

        // Only when the main tag fails are the three extra keyed tags tried. Non-string extras are
        // skipped, and the first extra containing the name ends the search.
        if (!result) {
            final String nameAlt = LocalizedResources.getInstance().getText(tagNameId);
            final Object extras[] = new Object[] {
                    view.getTag(R.string.j42tag_DYNAMIC_EXTRA_KEY_A),
                    view.getTag(R.string.j42tag_DYNAMIC_EXTRA_KEY_B),
                    view.getTag(R.string.j42tag_DYNAMIC_EXTRA_KEY_C)
            };

            result = false;

            for (int n = 0; n < extras.length; ++n) {
                if (extras[n] instanceof String) {
                    result = ((String)extras[n]).contains(nameAlt);

                    if (result) {
                        break;
                    }
                }
            }

        }

        return result;
    }
}
