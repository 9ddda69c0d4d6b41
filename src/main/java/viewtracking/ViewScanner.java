/*
 * Scanner contract: describe turns one view into JSON, traverse hands views to a callback, and
 * ScanCallback declares no methods.
 */
package viewtracking;

import android.view.View;

import org.json.JSONObject;

public interface ViewScanner {
    
    interface ScanCallback {
        }
    
    void traverse(View view, JSONObject state, ScanCallback callback, boolean orderByZ, boolean deep);
    
    JSONObject describe(View view);
    }
