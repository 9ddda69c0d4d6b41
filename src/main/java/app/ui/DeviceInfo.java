package app.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import app.core.AppException;
import app.core.Transformer;
import app.log.Logger2;
import app.reflect.FieldReflector;
import errors.ErrorMessages;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.symevex.android42.types.J42Dimension;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public final class DeviceInfo {
    /**
     * Static initializer.
     */
    static {
        // PID
        int pidAcc = -1;

        try {
            // If this fails, pid stays -1. sampleCpuTime then finds no /proc/-1 and returns its
            // initial values.
            pidAcc = Integer.parseInt("" + android.os.Process.myPid()); //$NON-NLS-1$
        } catch (Exception x) {
            Logger2.error( new AppException(ErrorMessages.describe(x, new StringBuilder("J42UD0189E:")), x)); //$NON-NLS-1$
        }

        pid = pidAcc;
        
        // CPU Count
        int cpuCountAcc = 1;

        try {
            // The count is the number of entries CpuDirFilter accepts. If the directory cannot be
            // listed, the count falls back to 1.
            cpuCountAcc = new File("/sys/devices/system/cpu/").listFiles(new CpuDirFilter()).length;  //$NON-NLS-1$
        } catch (Exception x) {
            Logger2.error("J42UD0189E: CPU count set to 1.", x); //$NON-NLS-1$
        }

        cpuCount = cpuCountAcc;

        new IntentFilter(Intent.ACTION_BATTERY_CHANGED); //$NON-NLS-1$
    }
    
    /**
     * CPU sample.
     */
    public static final class CpuSample {
        public long timestampMs;
        public double cpuTime;

        /**
         * Calculate CPU percentage since another sample.
         * @param older Other sample
         * @return CPU usage percentage between the two samples.
         */
        public int percentSince(CpuSample older) {
            // Min and max make the order of the two samples irrelevant, so the result is never
            // negative.
            final double ct0 = Math.min(cpuTime, older.cpuTime);
            final double ct1 = Math.max(cpuTime, older.cpuTime);
            final double dt0 = Math.min(timestampMs, older.timestampMs);
            final double dt1 = Math.max(timestampMs, older.timestampMs);
            final double dCpu = ct1 - ct0;
            final double dt = (dt1 - dt0) / 1000.0;
            // Same as dCpu / (cpuCount * dt), with cpuTime treated as hundredths of a second.
            // Example: 200 ticks over 1 s on 4 CPUs gives 50. Equal timestamps make dt 0, and the
            // int cast then yields Integer.MAX_VALUE, or 0 when dCpu is also 0.
            final int result = (int)(dCpu / 100.0 / DeviceInfo.cpuCount * 100.0 / dt);
            return result;
        }
    }

    public static int cpuCount;

    /** Set once a display cut-out has been detected */
    public static boolean hasNotch = false;

    public static int pid;

    /**
     * @param context The context
     * @return Device information as key/value pairs.
     */
    public static HashMap collectDeviceInfo(Context context) {
        final HashMap result = new HashMap();
        // Memory is only queried for an Activity context. Otherwise "Memory Size" is stored as an
        // empty string.
        final Activity activity = context instanceof Activity ? (Activity)context : null;

        result.put("Screen Size PX", getScreenSizePx(context).toString()); //$NON-NLS-1$
        result.put("Screen Size DP", getScreenSizeDp(context).toString()); //$NON-NLS-1$
        result.put("Screen Size SP", getScreenSizeSp(context).toString()); //$NON-NLS-1$
        String name = ""; //$NON-NLS-1$

        if (activity != null) {
            final ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            // Example: a totalMem of 4294967296 gives "4.000GB". The default locale may print the
            // decimal separator as a comma.
            name = String.format("%4.3fGB", memoryInfo.totalMem / (1024.0f * 1024.0f * 1024.0f)); //$NON-NLS-1$
        }

        result.put("Memory Size", name); //$NON-NLS-1$

        result.put("Brand Name", android.os.Build.BRAND); //$NON-NLS-1$
        result.put("Manufacturer Name", android.os.Build.MANUFACTURER); //$NON-NLS-1$
        result.put("Model Name", android.os.Build.MODEL); //$NON-NLS-1$
        result.put("OS Version", android.os.Build.VERSION.RELEASE); //$NON-NLS-1$
        result.put("API Level", "" + android.os.Build.VERSION.SDK_INT); //$NON-NLS-1$ //$NON-NLS-2$

        result.put("Radio Version", "" + android.os.Build.getRadioVersion()); //$NON-NLS-1$ //$NON-NLS-2$
        result.put("Country", context.getResources().getConfiguration().locale.getDisplayCountry()); //$NON-NLS-1$
        result.put("Language", context.getResources().getConfiguration().locale.getDisplayLanguage()); //$NON-NLS-1$

        final Locale locale = context.getResources().getConfiguration().locale;

        String localeData =
                locale.getLanguage() + "-" + locale.getCountry() + "-" + locale.getVariant(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        result.put("Locale", localeData); //$NON-NLS-1$
        // Build fields are added last, keyed by raw field name, alongside the readable keys above.
        FieldReflector.visitFields(true, android.os.Build.class, new BuildFieldCollector(result));
        return result;
    }

    /**
     * Measure CPU time.
     * @return CPU sample.
     */
    @Deprecated
    public static CpuSample sampleCpuTime() {
        final CpuSample result = new CpuSample();
        // These defaults are returned if /proc cannot be read. cpuTime then holds a wall-clock
        // value rather than CPU ticks.
        result.timestampMs = System.currentTimeMillis();
        result.cpuTime = System.currentTimeMillis();

        try {
            final File processDir = new File("/proc/"); //$NON-NLS-1$

            if (processDir.exists()) {
                if (new File("/proc/" + pid).exists()) { //$NON-NLS-1$
                    final File procStat = new File("/proc/" + pid + "/stat"); //$NON-NLS-1$ //$NON-NLS-2$

                    try {
                        final BufferedReader reader = new BufferedReader(new FileReader(procStat));
                        double usertime = 0;
                        double systime = 0;

                        while (true) {
                            // Read line
                            final String s = reader.readLine();

                            if (s == null) {
                                break;
                            }

                            int n = 0;
                            final StringTokenizer tk = new StringTokenizer(s, " ", false); //$NON-NLS-1$

                            // Read tokens
                            while (tk.hasMoreElements()) {
                                final String field = tk.nextToken();

                                // Zero-based tokens 13 and 14 of /proc/<pid>/stat are utime and
                                // stime, in clock ticks.
                                if (n == 13) {
                                    usertime = Long.parseLong(field);
                                }

                                if (n == 14) {
                                    systime = Long.parseLong(field);
                                }

                                if (n == 15) {
                                    Long.parseLong(field);
                                }

                                if (n == 16) {
                                    Long.parseLong(field);
                                }

                                n += 1;
                            }
                            // while toks

                        }

                        reader.close();
                        result.timestampMs = System.currentTimeMillis();
                        // The timestamp is taken after reading, so it pairs with the CPU time just
                        // read.
                        result.cpuTime = usertime + systime;
                    } catch (final Exception x) {
                        Logger2.error( new AppException("J42UD0625E:", x)); //$NON-NLS-1$
                    }
                }
            }
        } catch (final Exception x2) {
            Logger2.error("J42UD0632E:", x2); //$NON-NLS-1$
        }

        return result;
    }

    /**
     * Detect correspondence of local address range to Google IP.
     * @return Returns <code>true</code> if application is running at Google servers
     */
    public static boolean isGoogleIp() {
        boolean result = false;

        final List<String> localAddresses;

        try {
            localAddresses = NetworkChecker.getLocalAddresses();

            final String[] LOCALHOST_RANGES = new String[] {
                "108.177.29.80/28",//$NON-NLS-1$
                "70.32.147.112/28", //$NON-NLS-1$
                "74.125.122.32/29", //$NON-NLS-1$
                "108.177.29.80/28", //$NON-NLS-1$
                "216.239.44.24/29", //$NON-NLS-1$
                "34.68.194.64/29", //$NON-NLS-1$
                "34.69.234.64/29", //$NON-NLS-1$
                "34.73.34.72/29", //$NON-NLS-1$
                "34.73.178.72/29", //$NON-NLS-1$
                "35.192.160.56/29", //$NON-NLS-1$
                "35.196.166.80/29", //$NON-NLS-1$
                "35.196.169.240/29", //$NON-NLS-1$
                "35.203.128.0/28", //$NON-NLS-1$
                "35.234.176.160/28", //$NON-NLS-1$
                "35.243.2.0/27",  //$NON-NLS-1$
                "199.192.115.0/30", //$NON-NLS-1$
                "199.192.115.8/30", //$NON-NLS-1$
                "199.192.115.16/29", //$NON-NLS-1$
            };

            // Each entry is split on '.' and '/'. A match needs exact string equality with a local
            // address, so addresses must be in plain dotted form.
            for (int m = 0; m != LOCALHOST_RANGES.length; ++m) {
                final StringTokenizer tk = new StringTokenizer(LOCALHOST_RANGES[m], "./"); //$NON-NLS-1$
                final String t1 = tk.nextToken();
                final String t2 = tk.nextToken();
                final String t3 = tk.nextToken();
                final int t4 = Integer.parseInt(tk.nextToken());
                final int t5 = Integer.parseInt(tk.nextToken());

                for (int k = 0; k != t5; ++k) {
                    final String address = t1 + "." + t2 + "." + t3 + "." + (t4+k); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    Iterator it = localAddresses.iterator();

                    while (it.hasNext()) {
                        final String s = (String)it.next();

                        if (s.equals(address)) {
                            result = true;
                            break;
                        }
                    }

                    if (result) {
                        break;
                    }
                }

                if (result) {
                    break;
                }
            }
        } catch (Exception x) {
            // Any failure, including an unreadable address list, makes the result false.
            Logger2.error("J42UD0454E:", x); //$NON-NLS-1$
        }

        return result;
    }

    /**
     * Convert dp (density-independent pixels) to px based on context.
     * @param context The context to be used when density is being determined.
     * @param pixels A value in dp unit.
     * TypedValue.COMPLEX_UNIT_DIP
     * 1/160" per DPI
     * "pt" point, 1/72"
     * "pc" pica, 1/6"
     * "in" pis, 1"
     * "mm" millimeters.
     * @return <code>dp</code> value converted to <code>px</code>
     */
    public static float dpToPxInContext(Context context, float pixels) {
        // Uses the context's display metrics, so per-context density applies. Example: 16 dp at
        // density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                pixels,
                context.getResources().getDisplayMetrics()
        );
    }

    /**
     * This takes system metrics.
     * @param pixels A value in dp unit.
     * @return <code>dp</code> value converted to <code>px</code>
     */
    public static int dpToPxSystem(int pixels) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Uses system metrics, not the context's, and truncates. Example: 3 dp at density 1.5
        // gives 4.5, returned as 4.
        final int px = (int)(pixels * scale);
        return px;
    }

    /**
     * Obtain advertising ID and pass the result to callback.
     * Operation runs on a daemon thread.
     * @param context The context
     * @param callback The callback
     */
    public static void fetchAdvertisingId(final Context context, final Transformer<Void,String> callback) {
        // getAdvertisingIdInfo blocks and is refused on the main thread. From the main thread this
        // method therefore re-enters itself on a daemon thread.
        if (!UiThreads.isMainThread()) {
            String advertisingId;
            try {
                final GoogleApiAvailability gaa = GoogleApiAvailability.getInstance();
                if (gaa != null) {
					if (gaa.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
						final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
						if (adInfo != null) {
							advertisingId = adInfo.getId();
						} else {
							advertisingId = "J42UD0338E: error";
						}
					} else {
	            		advertisingId = "J42UD341E: error:" + (gaa == null);
	            	}
                } else {
            		advertisingId = "J42UD341E: error:" + (gaa == null);
            	}
            } catch (Exception x) {
                Logger2.error(new AppException("J42UD0334E:", x));
                // On failure the callback still gets a value: an error code string or the
                // exception message, which may be null. Callers cannot assume it is an ID.
                advertisingId = x.getMessage();
            }

            final String advertisingIdFinal = advertisingId;

            // The result is handed back through UiThreads.runDelayed, not delivered on the worker
            // thread.
            UiThreads.runDelayed( 0, new Runnable() {
                public void run() {
                    callback.apply( advertisingIdFinal);
                }
            } );
        } else {
            UiThreads.startDaemonThread( 0, new Runnable() {
                public void run() {
                    fetchAdvertisingId(context, callback);
                }
            });
        }

    }

    public final static class IdMappingResult {
        public final boolean found;
        public final String value;
        public final String mappedValue;
        public IdMappingResult(boolean found, String value, String mappedValue) {
            this.found = found;
            this.value = value;
            this.mappedValue = mappedValue;
        }
    }

    /**
     * Obtain advertising ID, look it up in a fixed mapping and pass result to callback.
     * Operation runs on a daemon thread.
     * @param context The context
     * @param callback The callback
     */
    public static void lookupAdvertisingMapping(final Context context, final Transformer<Void,IdMappingResult> callback) {
        try {
            final HashMap mapping = new HashMap();

            // Keys are lower-cased, but the fetched value is looked up unchanged, so only a
            // lowercase ID can match.
            mapping.put("00000000-0000-0000-0000-000000000001".toLowerCase(), "10000000-0000-0000-0000-000000000001");
            mapping.put("00000000-0000-0000-0000-000000000002".toLowerCase(), "10000000-0000-0000-0000-000000000002");
            mapping.put("00000000-0000-0000-0000-000000000003".toLowerCase(), "10000000-0000-0000-0000-000000000003");
            mapping.put("00000000-0000-0000-0000-000000000004".toLowerCase(), "10000000-0000-0000-0000-000000000004");

            // These keys map to the text "missing", so their result has found true with
            // mappedValue "missing".
            mapping.put("00000000-0000-0000-0000-000000000005".toLowerCase(), "missing");
            mapping.put("00000000-0000-0000-0000-000000000006".toLowerCase(), "missing");

            mapping.put("00000000-0000-0000-0000-000000000007".toLowerCase(), "10000000-0000-0000-0000-000000000007");
            mapping.put("00000000-0000-0000-0000-000000000008".toLowerCase(), "10000000-0000-0000-0000-000000000008");

            fetchAdvertisingId(context, new Transformer<Void,String>() {
                @Override
                public Void apply(String value) {
                    boolean found = false;

                    // A null value, e.g. an exception message, gives found false and a null
                    // mappedValue. Error strings are simply not found.
                    if (value != null) {
                        found = mapping.containsKey(value);
                    }

                    IdMappingResult result = new IdMappingResult(found, value, (String) mapping.get(value));
                    callback.apply(result);

                    return null;
                }
            });
        } catch (Exception x) {
            Logger2.error(new AppException("J42UD0316E:", x));
            // Setup failures still reach the callback, with found false, the message as value and
            // an empty mappedValue.
            callback.apply(new IdMappingResult(false, x.getMessage(), ""));
        }
    }

    /** A Firebase Test Lab device marks itself with the system setting "firebase.test.lab". */
    public static boolean isFirebaseTestDevice(Context context) {
        return "true".equals(android.provider.Settings.System.getString(context.getContentResolver(), "firebase.test.lab"));
    }

    public static Locale getLocale(Context context) {
        final Locale result;

        if (context == null) {
            result = Locale.getDefault();
        } else {
            final Resources r = context.getResources();

            if (r == null) {
                result = Locale.getDefault();
            } else if (r.getConfiguration() == null) {
                result = Locale.getDefault();
            } else {
                // From API 24 the first entry of the locale list is used. Earlier versions use the
                // single locale field.
                result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? context.getResources().getConfiguration().getLocales().get(0)
                        : context.getResources().getConfiguration().locale;
            }
        }

        // Falls back to the default locale when the context, resources, configuration or locale is
        // null.
        return result != null ? result : Locale.getDefault();
    }

    /**
     * Return actual screen size.
     * Results are calculated based on a given context.
     * @param context The context
     * @return Screen size in dp (density-independent pixels)
     */
    public static J42Dimension getScreenSizeDp(Context context) {
        final J42Dimension result = new J42Dimension();

        // Convert px to dp
        final DisplayMetrics dm1 = context.getResources().getDisplayMetrics();
        // Example: 1080x2340 px at density 2.625 gives about 411x891 dp.
        result.height = dm1.heightPixels / dm1.density;
        result.width = dm1.widthPixels / dm1.density;

        return result;
    }

    /**
     * Obtain system screen dimensions.
     * @return System screen dimensions
     */
    public static J42Dimension getSystemScreenSize() {
        // Get values in [px]
        return new J42Dimension(
                Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().heightPixels);
    }

    /**
     * Return actual screen size.
     * @param context The context
     * @return Screen size in px (pixels)
     */
    public static J42Dimension getScreenSizePx(Context context) {
        final J42Dimension result = new J42Dimension();
        final DisplayMetrics dm1 = context.getResources().getDisplayMetrics();
        result.height = dm1.heightPixels;
        result.width = dm1.widthPixels;
        return result;
    }

    /**
     * Return actual screen size.
     * @return Screen size in px (pixels)
     */
    public static J42Dimension getRealScreenSize(Activity activity) {
        final Display d = activity.getWindowManager().getDefaultDisplay();
        Point p = new Point();

        // getRealSize includes areas taken by system decorations, so it can exceed
        // getScreenSizePx.
        d.getRealSize(p);
        return new J42Dimension(p.x,p.y);
    }

    /**
     * Return actual screen size.
     * @param context The context
     * @return Screen size in SP (scaled pixels)
     */
    public static J42Dimension getScreenSizeSp(Context context) {
        final J42Dimension result = new J42Dimension();
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // scaledDensity includes the user's font scale, so the result shrinks as the font grows.
        // Example: 1080 px at 3.4125 gives about 316 sp.
        result.height = dm.heightPixels / dm.scaledDensity;
        result.width = dm.widthPixels / dm.scaledDensity;
        return result;
    }

    /**
     * @param context Current context
     * @return Status bar heigth in pixels
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;

        if (context instanceof Activity) {
            final Activity activity = (Activity)context;
            final Rect rectgle = new Rect();
            final Window window = activity.getWindow();
            final View view = window.getDecorView();

            view.getWindowVisibleDisplayFrame(rectgle);
            // The top of the visible frame stands in for the status bar height. It is 0 for
            // non-Activity contexts or when the frame starts at the top of the screen.
            result = rectgle.top;
        }

        return result;
    }

    /**
     * @param activity Current activity
     * @return Returns <code>true</code> if display cut-out is detected; else returns <code>false.</code>
     */
    public static boolean hasDisplayCutout(final Activity activity) {
        // Once a cut-out is found the answer stays true and no further checks run. A false answer
        // is re-checked on every call.
        if (!hasNotch) {
            if (activity != null) {
                if (Build.VERSION.SDK_INT >= 28) { // Android 9 (Pie)
                    final Window window = activity.getWindow();

                    if (window != null) {
                        final View decorView = window.getDecorView();

                        // Insets only exist once the decor view is attached. Calling earlier
                        // returns false, and a later call can still detect the cut-out.
                        if (decorView != null && decorView.isAttachedToWindow()) {
                            final WindowInsets insets = decorView.getRootWindowInsets();

                            if (insets != null) {
                                final DisplayCutout cutout = insets.getDisplayCutout();

                                if (cutout != null) {
                                    hasNotch = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return hasNotch;
    }

    /**
     * Obtain a percentage based <code>px</code> distance.
     * @param distance A percentage value
     * @param width <code>true</code> to calculate value against width, as opposed to
     * height
     * @return Actual <code>px</code> distance for the percentage given
     */
    public static int percentOfScreenPx(Context context, int distance, boolean width) {
        final J42Dimension screenDimension =  getScreenSizePx(context);
        final double hmax = width ? screenDimension.width : screenDimension.height;
        // Results below 1 are raised to 1, so the return is never below one pixel.
        return (int)Math.max(1, RangeMapper.map(distance, 0, 100, 0, hmax));
    }
}
