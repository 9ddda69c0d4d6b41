/*
 * Decides once, when the object is built, whether data collection is on for the given name, and
 * keeps the context, listener and result as fields. On Android N and later it first switches to
 * device-protected storage. It then reads a per-name preferences file, falls back to the app's
 * manifest meta-data, and defaults to true when neither has the key. Nothing is read again later,
 * so the public flag alone carries the decision afterwards.
 */
package datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import listener.DataCollectionListener;

public final class DataCollectionConfig {
    public final Context context;
    
    public final DataCollectionListener listener;
    
    public boolean dataCollectionEnabled;
    
    public DataCollectionConfig( Context context, final String name, DataCollectionListener listener) {
        // Device-protected storage can be read before the user first unlocks the device, so the
        // lookup below also works during direct boot; older releases keep the context they were
        // given.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
            context =  ContextCompat.createDeviceProtectedStorageContext( context );
            }
        this.context = context;
        // The file name is the fixed prefix followed by the name, so each name gets its own
        // preferences file; a name of "abc" reads the file ending in ":abc".
        final SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.common.prefs:" +  name , Context.MODE_PRIVATE ) ;
        this.listener = listener;
        boolean enabled = true;
        // A value stored in preferences wins over the manifest, even when it is false.
        if ( prefs.contains("firebase_data_collection_default_enabled")) {
            enabled = prefs.getBoolean("firebase_data_collection_default_enabled", true );
            }
        else {
            // If the package is not found, or no meta-data entry exists, enabled keeps its default
            // of true.
            try {
                final PackageManager packageManager = context.getPackageManager();
                if ( null != packageManager) {
                    final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                        context.getPackageName() ,  PackageManager.GET_META_DATA );
                    if ( null != applicationInfo
                        && null != applicationInfo.metaData
                        && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled" )) {
                        enabled =  applicationInfo.metaData.getBoolean( "firebase_data_collection_default_enabled" ) ;
                        }
                    }
                }
            catch (final PackageManager.NameNotFoundException exception){
                }
            }
        // The field is public and not final, so code outside this class can change it after
        // construction.
        this.dataCollectionEnabled = enabled;
        }
    }
