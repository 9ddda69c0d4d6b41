/*
 * Plays one ToneGenerator tone at a time and reports the outcome to a ToneListener. playTone
 * checks and sets toneBusy under the shared lock. A successful start leaves the flag set until a
 * daemon task releases the generator, clears the flag and reports success. Calls made in the
 * meantime get MEDIA_FINISH_BUSY at once.
 */
package app.ui;

import android.content.Context;
import android.media.ToneGenerator;

import ads.BaseController;
import app.core.AppException;
import app.velnotix.LedController;
import app.log.Logger2;
import app.reflect.FieldReflector;

import java.util.HashMap;
import java.util.TreeMap;

public final class ToneController implements LedController
{

    public static ToneCache toneCache = new ToneCache<String, ToneGenerator>();
    public static final Object lock = new Object();
    public static final TreeMap toneFieldRegistry;
    /**
     * Volatile because the daemon task clears it outside the lock. It must be non-null before
     * playTone unboxes it, which the static block ensures.
     */
    public static volatile Boolean toneBusy;
    /**
     * When false, playTone does nothing and the listener is never called.
     */
    public static boolean enabled;

    /**
     * Play tone with listener
     *
     * @param toneType
     *            {@link android.media.ToneGenerator}
     * @param listener
     */
    public static void playTone(final int toneType, final ToneController.ToneListener listener) {
        if (ToneController.enabled) {
            synchronized (ToneController.lock) {
                ToneController.ToneResult result;
                if (ToneController.toneBusy.booleanValue()) {

                    result = ToneController.ToneResult.MEDIA_FINISH_BUSY;

                } else {
                    // The generator sits in a one-element array because the anonymous task can
                    // capture only effectively final locals, while the slot is filled inside the
                    // try.
                    final ToneGenerator[] generators = new ToneGenerator[1];
                    try {

                        ToneController.toneBusy = true;
                        generators[0] = BaseController.createToneGenerator(100);
                        generators[0].getAudioSessionId();
                        // startTone takes the tone type and a duration in milliseconds, here 1200.
                        generators[0].startTone(toneType, 1200);

                        UiThreads.startDaemonThread(1500L, new Runnable() {
                            @Override
                            public void run() {
                                if (generators[0] != null) {
                                    generators[0].release();
                                }
                                ToneController.toneBusy = false;
                                listener.onFinished(ToneController.ToneResult.MEDIA_FINISH_SUCCESS);
                            }
                        });
                        // Returns without calling the listener; success is reported only by the
                        // daemon task.
                        return;
                    } catch (final Exception e) {
                        Logger2.error(new AppException("J42US0363E: Audio Error", e));

                        if (generators[0] != null) {
                            generators[0].release();
                        }
                        ToneController.toneBusy = false;
                        result = ToneController.ToneResult.MEDIA_FINISH_ERROR;
                    }
                }
                // BUSY and ERROR results reach the listener on the calling thread while the lock
                // is still held.
                listener.onFinished(result);
            }
        }
    }

    /**
     * 토닝 연주
     */
    public static void playBusyTone(Context context) {

        // retryOnBusy is false, so a busy result here is not retried.
        playTone(ToneGenerator.TONE_PROP_PROMPT, new RetryOnBusyListener(false, context, ToneGenerator.TONE_PROP_PROMPT));
    }

    @Override
    public void prepare() {

    }

    @Override
    public void hide(Context context, boolean restartedActivity) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void show(Context context, boolean flagRestart) {

    }

    @Override
    public void markManaged() {

    }

    @Override
    public void onDestroy() {
        ToneController.toneCache.clear();
    }


    public enum ToneResult {
        MEDIA_START,
        MEDIA_FINISH_SUCCESS,
        MEDIA_FINISH_ERROR,
        MEDIA_FINISH_BUSY,
        MEDIA_FINISH_SHUTDOWN,
        MEDIA_PROGRESS,
        MEDIA_PROGRESS_FINISH;
    }

    @Deprecated
    public interface ToneListener
    {
        void onFinished(ToneResult result);
    }

    public static final class ToneCache<K, V> extends HashMap<K, V> {
    }

    static {
        ToneController.toneBusy = Boolean.FALSE;
        ToneController.enabled = true;
        // Keys are ToneGenerator field names without TONE_, kept sorted. For example,
        // TONE_PROP_PROMPT becomes PROP_PROMPT.
        toneFieldRegistry = new TreeMap();
        ToneController.toneFieldRegistry.clear();
        FieldReflector.visitFields(true, ToneGenerator.class, new ToneFieldVisitor(ToneController.toneFieldRegistry));
    }
}
