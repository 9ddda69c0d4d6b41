/*
 * The view argument is ignored; traverse builds its list from the items held by the
 * TrackingRegistry instance, keeping each root view once, sorted by Z. describe always returns
 * zeros. When the registry instance is null, the callback is never called.
 */
package viewtracking;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

import registry.TrackingRegistry;
import tracking.TrackedItem;
import traversal.ViewTreeWalker;
import viewstate.ViewStateJson;

/**
 * Top-level scanner. Hands each visible root view of the tracked views, together with
 * its delegate scanner, to the callback.
 */

public final class RootViewScanner implements ViewScanner {
    
    /**
     * Each root is passed on with this delegate, not with this scanner, so the delegate decides
     * how that root's subtree is scanned.
     */
    public final ViewScanner delegate;
    
    public RootViewScanner(final ViewScanner delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final JSONObject describe(final View view) {
        // The same all-zero state is returned for every view, null included.
        return ViewStateJson.create(0, 0, 0, 0 );
    }
    
    @Override
    public final void traverse(
        final View _ignored,
        final JSONObject state,
        final ScanCallback callback, boolean orderByZ, boolean deep) {
        final var viewsToExamine = new ArrayList< View >();
        
        // Collect the distinct root views of visible tracked views, ordered by ascending Z.
        final TrackingRegistry registry = TrackingRegistry.instance;
        // With no registry instance, the list stays empty and the final loop makes no calls.
        if ( null != registry ) {
            final Collection< TrackedItem > trackedItems = registry.getTrackedItems();
            // Reference identity, not equals, decides whether a root has been seen; the capacity
            // is sized from the item count.
            final var seen = new IdentityHashMap< View , View >( trackedItems.size() * 2 + 3 );
            for (final TrackedItem trackedItem: trackedItems) {
                final View v = trackedItem.getView();
                if ( null == v ) {
                    continue;
                }
                // visible when attached, shown and neither it nor an ancestor is fully transparent
                boolean visible = false;
                if ( v.isAttachedToWindow() && v.isShown() ) {
                    View current = v;
                    // The walk ends as visible on reaching a parent that is not a View; an exact
                    // alpha of 0.0f on the view or on any ancestor ends it as not visible, while
                    // any small non-zero alpha still counts.
                    while ( true ) {
                        if ( null == current ) {
                            visible = true;
                            break;
                            }
                        if ( current.getAlpha() == 0.0f ) {
                            break;
                            }
                        final ViewParent parent = current.getParent();
                        if ( parent instanceof View ) {
                            current = ( View ) parent;
                            continue;
                            }
                        current = null;
                        }
                    }
                if ( !visible ){
                    continue;
                }
                final View root = v.getRootView();
                if (null != root ) {
                    if ( !seen.containsKey(root) ) {
                        seen.put( root , root );
                        var ix = 0;
                        final float z = root.getZ();
                        // Insertion step that moves back only past roots with strictly greater Z,
                        // so equal Z keep arrival order: Z values [0, 2] plus 1 gives [0, 1, 2],
                        // and a second 2 goes after the first.
                        for (ix = viewsToExamine.size(); ix > 0; ix--) {
                            if (!(viewsToExamine.get(ix-1).getZ() > z)) {
                                break;
                                }
                            }
                        viewsToExamine.add(ix, root);
                        }
                    }
                }
            }
        
        // callback must be a ViewTreeWalker or the cast throws; orderByZ is not used here and deep
        // is passed on unchanged.
        for (final View viewToExamine: viewsToExamine) {
            ((ViewTreeWalker) callback).onChildView(
                viewToExamine,
                delegate, state , deep ) ;
            }
        }
    }
