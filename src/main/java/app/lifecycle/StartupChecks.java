/*
 * Runs a chain step once the update choice is known. When the choice is true, it optionally starts
 * a network check and optionally records language, screen size and OS details to the event log. It
 * then compares the built-in version with a remotely configured one to offer an update. Each
 * optional group is switched by a remote-config flag read with the same suffix, and failures
 * inside a group are logged without stopping later steps. Whatever the choice, the next
 * transformer, if any, then receives the same argument.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Build;

import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.j42randomrangegenerator.R;

import app.anim.EventLogger;
import app.anim.LocalizedResources;
import app.core.AppException;
import app.core.Transformer;
import app.log.Logger2;
import app.sync.RemoteConfigKey;
import app.sync.RemoteConfigManager;
import app.ui.DeviceInfo;
import app.ui.DialogHelper;
import app.ui.NetworkChecker;
import app.ui.ResultCallback;

import java.lang.reflect.Field;
import java.util.Locale;

/** Startup checks for network, language, display, OS and app version. */
public final class StartupChecks implements Transformer {
    public final Activity activity;
    public final ManagedActivity.ActivityHelper owner;
    public final String packageName;
    public final String suffix;
    public final Transformer next;
    public final int version;

    public StartupChecks(ManagedActivity.ActivityHelper owner, Activity activity, Transformer next) {
        this.owner = owner;
        this.suffix = "_free_";
        this.activity = activity;
        // Built-in version number that the remote expected version is compared against in apply.
        this.version = 86;
        this.packageName = "com.symevex.j42randomrangegenerator";
        this.next = next;
    }


    @Override
    public final Object apply(final Object updateChoice) {
        // A null argument fails on unboxing in the if below, before next runs.
        Boolean update = (Boolean)updateChoice;
        if (update){
            
            // The TEST_NETWORK flag gates the network check. If it fails to start, the error is logged
            // and the remaining checks still run.
            if (RemoteConfigManager.getBoolean(RemoteConfigKey.TEST_NETWORK, suffix)) {
                Activity origUI = activity;
                J42ApplicationMain_DATA appData = owner.appDataHolder;
                NoopCallback noo = new NoopCallback();
                try{
                    NetworkChecker.startConnectivityCheck(origUI, "J42AM2543D", new ResultCallback(origUI, appData, noo));
                }catch(final Exception ex){
                    Logger2.error("J42MA0160E:", ex);
                }
            }
            
            // The TEST_DEVICE flag gates the language, display and OS records. Any exception here is
            // logged as an NLS test error.
            if (RemoteConfigManager.getBoolean(RemoteConfigKey.TEST_DEVICE, suffix)) {
                LocalizedResources res = owner.pageCache;
                Activity UI = activity;
                J42ApplicationMain_DATA dh2 = owner.appDataHolder;
                EventLogger logger = EventLogger.getInstance();
                try {
                    Locale locale = Locale.getDefault();
                    String nls2 = res.getText(R.string.app_text_welcome) ; 
                    // Prefixes the welcome text with language and country, for example "[en-US]:"
                    // followed by the text for an English US locale.
                    nls2 = "[" + locale.getLanguage() + "-" + locale.getCountry() + "]:" + nls2;
                    if (logger!=null) logger.recordDebugString(dh2, "TEST_NLS",nls2);
                    // Records screen size in pixels, dp and sp in one string under TEST_DSP.
                    String dsp = "PX:" + "("+DeviceInfo.getScreenSizePx(UI).toStringInt() + ")";
                    dsp += " DP:" + "("+DeviceInfo.getScreenSizeDp(UI).toStringInt() + ")";
                    dsp += " SP:" + "("+DeviceInfo.getScreenSizeSp(UI).toStringInt() + ")";
                    if (logger!=null) logger.recordDebugString(dh2, "TEST_DSP",dsp);
                    
                    if (logger!=null) {
                        try{
                            boolean matchFound = false;
                            // Find the VERSION_CODES name matching the running SDK level
                            Field[] fields = Build.VERSION_CODES.class.getFields();
                            for (Field field:fields){
                                String flblOS = field.getName();
                                int firedFCode=-1;
                                // The fields are static, so the object argument is ignored; a
                                // field that cannot be read as an int keeps -1 and so cannot equal
                                // the running level.
                                try{firedFCode=field.getInt(new Object());}catch(Exception ex){
                                }
                                int apiVersion=android.os.Build.VERSION.SDK_INT;
                                // The first field whose value equals the running level wins. For a
                                // field named P with value 28 on release 9, TEST_OS becomes
                                // "P_28_9".
                                if (firedFCode==apiVersion){
                                    flblOS = flblOS+"_"+apiVersion;
                                    String verOS = android.os.Build.VERSION.RELEASE;
                                    logger.recordDebugString(dh2, "TEST_OS",flblOS+"_"+verOS);
                                    matchFound=true;
                                    break;
                                }
                            }
                            // Unknown is recorded when no field matches or reflection throws.
                            if (!matchFound){
                                logger.recordDebugString(dh2, "TEST_OS","Unknown");
                            }
                        }catch(Exception ex){
                            logger.recordDebugString(dh2, "TEST_OS","Unknown");
                        }
                    }
                }catch(final Exception ex) {
                    try{
                        Logger2.error(new AppException("J42HN0283E: NLS test error.", ex)); 
                    }catch(Exception n){
                	               Logger2.error("J42HN0398E:", n);
                    }
                }
            }
            
            final long expectedVersion = RemoteConfigManager.getLong(suffix);
            Logger2.debug("J42AM1957D: Version actual:"+version + " expected:"+expectedVersion);
            // The dialog appears only when remote config expects a higher number: with 86 built
            // in, an expected 90 shows it and 86 or less does not.
            if (version < expectedVersion) {
                DialogHelper.showUpdateDialog(activity, packageName);
            }
        }
        // Runs for both true and false choices, so a false choice does not skip later chain steps.
        if ( next!=null ){
            next.apply(updateChoice);
        }
    	return null;
    }
}
