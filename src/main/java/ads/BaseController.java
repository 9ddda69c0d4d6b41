/*
 * Gives controllers two static helpers and a set of empty callbacks: checkInstantiable rejects
 * classes that cannot be constructed, createToneGenerator builds a tone player on the music
 * stream, and each lifecycle, item, session and timeout hook does nothing until a subclass
 * overrides it.
 */
package ads;

import android.media.AudioManager;
import android.media.ToneGenerator;

import java.lang.reflect.Modifier;

import app.core.AppException;
import app.log.Logger2;
import errors.ErrorMessages;

/**
 * Base for the lifecycle controllers that J42LifeCycleObserver_Activity drives: every lifecycle and
 * item hook defaults to a no-op, so subclasses override only the ones they need.
 */
public abstract class BaseController {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public static void checkInstantiable(Class<?> cls) {
        int modifiers = cls.getModifiers();
        // Interfaces also carry the abstract modifier, so this test must come before the abstract
        // one for interfaces to get their own message.
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + cls.getName());
        }
    }

    /**
     * Passes the argument as the ToneGenerator's second constructor argument; if construction
     * throws, the error is logged and null is returned, so callers must check for null.
     */
    public static ToneGenerator createToneGenerator(int stream) {
        ToneGenerator toneGenerator = null;
        try {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, stream);
            return toneGenerator;
        } catch (Exception e) {
            Logger2.error(new AppException(ErrorMessages.describe(e, new StringBuilder("J42TG0019E:")), e));
            return toneGenerator;
        }
    }

    public void onStarted() {
    }

    public void onResumed() {
    }

    public void onStopped() {
    }

    public void onDestroyed() {
    }

    public void onItemAdded(DisplayItem item) {
    }

    public void onItemRemoved(DisplayItem item) {
    }

    public void onItemChanged(DisplayItem item) {
    }

    public void onEvent(DisplayItem item, String event, int code) {
    }

    public void onSessionOpened(DisplayItem item) {
    }

    public void onSessionClosed(DisplayItem item) {
    }

    public void onTimeout(long timeout) {
    }
}
