package ads;

import android.graphics.Path;
import android.graphics.Typeface;
import android.media.ToneGenerator;
import android.view.View;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.core.AppException;
import app.log.Logger2;
import errors.ErrorMessages;
import observers.Observer;
import omsdk.OmSession;
import providers.Provider;

/**
 * Base for controllers and service resolution: most operations are abstract, and lifecycle and
 * item hooks default to no-ops.
 */
public abstract class BaseController implements components.ServiceResolver {
    public static listeners.Listener defaultListener;
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Returns normally only for concrete classes; interfaces are rejected before abstract classes,
     * each with UnsupportedOperationException naming the class.
     */
    public static void checkInstantiable(Class<?> cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + cls.getName());
        }
    }

    public static BaseController createOmSession(omsdk.OmContext context, com.google.android.material.datepicker.c_2 config) {
        // Only valid once the OM SDK is activated; before that it throws rather than returning
        // null.
        if (sdkstate.OmSdk.instance.activated) {
            return new OmSession(context, config);

        } else {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
    }

    /**
     * The parameter goes to ToneGenerator as its volume argument, which ToneGenerator takes in the
     * range 0 to 100.
     */
    public static ToneGenerator createToneGenerator(int stream) {
        ToneGenerator toneGenerator = null;
        try {
            // 3 is the stream type, AudioManager.STREAM_MUSIC.
            toneGenerator = new ToneGenerator(3, stream);
            return toneGenerator;
        } catch (Exception e) {
            Logger2.error(new AppException(ErrorMessages.describe(e, new StringBuilder("J42TG0019E:")), e));
            return toneGenerator;
        }
    }

    // --- Abstract methods ---

    public abstract Path buildPath(float left, float top, float right, float bottom);

    public abstract render.Config getConfig();

    public abstract render.Settings getSettings();

    public abstract render.Status getStatus();

    public abstract Task getPendingTask();

    public abstract void release();

    public abstract boolean isActive();

    public abstract sessions.Session createSession(sessions.SessionConfig sessionConfig, sessions.SessionOptions sessionOptions);

    public abstract Object getInstance(Class<?> clazz) throws IllegalAccessException, InvocationTargetException;

    public abstract void initialize();

    /**
     * Lifecycle and item callbacks default to empty bodies, so subclasses override only the ones
     * they need.
     */
    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onItemAdded(DisplayUtils item) {
    }

    public void onItemRemoved(DisplayUtils item) {
    }

    public void onItemChanged(DisplayUtils item) {
    }

    public abstract void shutdown();

    public abstract void setPriority(int priority);

    public abstract void setTypefaceStyle(Typeface typeface, boolean flag);

    public void onEvent(DisplayUtils item, String event, int code) {
    }

    public void onSessionOpened(DisplayUtils item) {
    }

    public void onSessionClosed(DisplayUtils item) {
    }

    public abstract void addItem(DisplayUtils item);

    public abstract void setListener(DialogHelper listener);

    public abstract void setName(String name);

    public void onTimeout(long timeout) {
    }

    @Override // components.ServiceResolver
    public Object resolveService(Class aClass) {
        // Returns null when no provider is registered for the class, instead of throwing.
        Provider provider = findProvider(aClass);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    public abstract void attachView(View view);

    public abstract Object openConnection(String str, messaging.Message message);

    public abstract void scheduleTask(String str, Runnable runnable);

    public abstract void setCallback(messaging.Callback callback);

    public abstract void clearCache();

    @Override // components.ServiceResolver
    public Set resolveAll(Class aClass) {
        // The provider is used without a null check, and its value is cast to Set unchecked.
        return (Set) findSetProvider(aClass).get();
    }

    public abstract void setObserver(Observer serializer);

    public abstract void setVolume(double volume);

    public abstract void reset();

    public abstract void writeBytes(byte[] bArr, int i, int i2) throws IOException;

    public abstract void setTimestamp(long timestamp);

    public abstract void setTag(String tag);

    public abstract void bindView(View view, omsdk.Binding binding);

    public abstract void setRequestHandler(requests.RequestHandler requestHandler);

    public abstract String getSessionId();

    public abstract List filterList(List list, String str) throws SSLPeerUnverifiedException;

    public abstract long getDuration();

    public abstract connections.Connection getConnection();

    public abstract work.Request createRequest(List requests);

    public work.Request createSingleRequest(work.SingleRequest singleRequest) {
        // Wraps the request in an immutable one-element list, so implementations only need to
        // handle the list form.
        return createRequest(Collections.singletonList(singleRequest));
    }

    public abstract render.Root getRoot();

    public abstract render.Renderer createRenderer(nodes.Node node);

    public abstract render.Layout createLayout(nodes.Node node);

    public abstract render.Binding createBinding(nodes.Node node, render.Layout layout);

    public abstract render.Dispatcher getDispatcher();
}
