/*
 * describe reports a view's screen position and size as JSON through ViewStateJson, or all zeros
 * for null. traverse passes each direct child of a ViewGroup to the callback, together with this
 * scanner, the same state and the same deep flag. The callback is cast to ViewTreeWalker, so any
 * other ScanCallback makes it throw ClassCastException.
 */
package viewtracking;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import traversal.ViewTreeWalker;
import viewstate.ViewStateJson;

// Hands the direct children of a view group to the callback, grouped by ascending Z when requested.
public final class ChildViewScanner implements ViewScanner {
    /**
     * One array serves every describe call; getLocationOnScreen writes x into index 0 and y into
     * index 1.
     */
    public final int[] location = new int[2];
    
    @Override
    public final JSONObject describe( final View view ) {
        if ( null == view ) {
            return ViewStateJson.create(  0, 0, 0, 0  );
            }
        final int width = view.getWidth();
        final int height = view.getHeight();
        // The array is read right after this call, before any other describe call can overwrite
        // it.
        view.getLocationOnScreen( location );
        return ViewStateJson.create(
            location[0],
            location[1],
            width,
            height
            );
        }

    @Override
    public final void traverse(
        final View view,
        final JSONObject state,
        final ScanCallback callback, boolean orderByZ, boolean deep) {
        // A view that is not a ViewGroup has no children, so the callback is not invoked.
        if ( view instanceof ViewGroup ) {
            final ViewGroup viewGroup = ( ViewGroup ) view;
            if ( orderByZ ) {
                // Children are grouped by exact float Z, and each group keeps child-index order
                // because children are appended in loop order.
                final var hashMap = new HashMap< Float, ArrayList< View>>();
                for ( int j = 0; j < viewGroup.getChildCount(); j ++ ) {
                    final var childAt = viewGroup.getChildAt(j);
                    var sameZ = hashMap.get( Float.valueOf( childAt.getZ() ));
                    if ( null == sameZ ) {
                        sameZ = new ArrayList< View>();
                        hashMap.put( Float.valueOf( childAt.getZ()), sameZ );
                        }
                    sameZ.add( childAt );
                    }

                final var sortedZ = new ArrayList( hashMap.keySet() );
                // Float keys sort ascending; children at indexes 0, 1 and 2 with Z 2, 0 and 2 come
                // out as child 1, then child 0, then child 2.
                Collections.sort( sortedZ );
                for ( final var childZ : sortedZ ) {
                    final ArrayList < View > sameZ = hashMap.get( childZ );
                    for ( final var child : sameZ ) {
                        ( ( ViewTreeWalker ) callback ).onChildView( child, this, state , deep );
                        }
                    }
                }
            else {
                // Without orderByZ, children go in plain index order, ignoring Z.
                for ( int i = 0; i < viewGroup.getChildCount(); i ++ ) {
                    final var childAt = viewGroup.getChildAt( i );
                    ( ( ViewTreeWalker )callback ).onChildView( childAt, this, state, deep);
                    }
                }
            }
        }
    }
