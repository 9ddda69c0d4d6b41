// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: main-thread posting and starting activities from the SDK's context.
package ads;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import sdk.SdkInstance;

public final class ThreadUtils {

    private static final Handler main = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void post(Runnable runnable) {
        main.post(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main.post(runnable);
        }
    }

    public static void launch(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkInstance.get().context.startActivity(intent);
    }
}
