/*
 * Adds one method to the scan callback. It is called for each child view, with the scanner to use
 * for that child, the parent's JSON state and the deep flag.
 */
package traversal;

import android.view.View;

import org.json.JSONObject;

import viewtracking.ViewScanner;

/**
 * The scan callback that receives each view a ViewScanner hands on, with the scanner for its
 * children.
 */
public interface ViewTreeWalker extends ViewScanner.ScanCallback {

    void onChildView(View view, ViewScanner childScanner, JSONObject parentState, boolean deep);
}
