/*
 * Starts a text-to-speech engine and speaks through it. The constructor sets defaults and hands a
 * TtsCallRunnable to UiThreads.startDaemonThread, which leads to initialize. That method creates
 * the engine and waits on lock for up to 5000 ms while the engine's init callback records the
 * outcome. It then reports success or failure to the caller's activity. speak produces audio only
 * once ttsReady is true.
 */
package app.tts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.Gravity;

import app.core.AppException;
import app.core.Transformer;

import com.symevex.j42randomrangegenerator.ActivityMain;
import com.symevex.j42randomrangegenerator.R;
import com.symevex.j42randomrangegenerator.WelcomeTextRunnable;

import app.anim.LocalizedResources;

import app.event.EventLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.log.Logger2;

import app.ui.DeviceInfo;
import app.ui.IntentLauncher;
import app.ui.MessageDisplay;
import app.ui.UiThreads;

public final class TtsManager {
    // CLASSES

    public enum InitResult {
        /**
         * initialize reports SUCCESS, ERROR or TIME_OUT; ProgressListener sends STARTED, FINISHED
         * and ERROR.
         */
        SUCCESS,
        STARTED,
        FINISHED,
        ERROR,
        TIME_OUT,
        NOT_READY,
        ENGINE_ERROR
    }

    /** Told by initialize whether speech started; it names the activity that asked for it. */
    public interface TtsCallback {
        ActivityMain main();
    }


    // INNER CLASSES

    public static final class InitListener implements TextToSpeech.OnInitListener {

        public final Transformer<Void, Integer> callback;

        public InitListener(Transformer callback, TtsCallRunnable unused) {
            super();
            this.callback = callback;
        }

        @Override
        public final void onInit(int status) {
            callback.apply(status);
        }
    }

    /**
     * Passes utterance events to callback when one is set; an error sends ERROR and then FINISHED,
     * so a failed utterance still ends with FINISHED.
     */
    public final class ProgressListener extends UtteranceProgressListener {

        public Transformer<Void, InitResult> callback;

        public ProgressListener() {
            super();
            callback = null;
        }

        @Override
        public final void onDone(String s) {
            if(callback != null) {
                callback.apply(InitResult.FINISHED);
            }
        }

        @Override
        public final void onError(String s) {
            if(callback != null) {
                callback.apply(InitResult.ERROR);
                callback.apply(InitResult.FINISHED);
            }
        }

        @Override
        public final void onStart(String s) {
            if(callback != null) {
                callback.apply(InitResult.STARTED);
            }
        }
    }


    // FIELDS

    public Boolean ttsReady;
	/**
	 * Applied first on successful init; locale, the requested language, goes on top only when the
	 * engine reports it available.
	 */
	public final Locale defaultLocale;
	public final Locale locale;
	public TextToSpeech tts;
	public final String utteranceGroup;
    public Object lock;
    public HashMap<String, String> utteranceParams;
    /**
     * True once init applies the requested locale; while false, speak applies its own locale
     * argument.
     */
    public boolean languageSet;
    /**
     * speak divides this by 10, so the default 5 is sent as 0.5.
     */
    public int volume;

    public ProgressListener progressListener;


    // CONSTRUCTORS

	public TtsManager(final Activity activity, Locale locale, final TtsCallback callback) {
		super();
		// Stays null until the init callback stores TRUE or FALSE; initialize waits only while it
		// is null.
		this.ttsReady = null;
        this.lock = new Object();
        this.utteranceParams = new HashMap();
		this.languageSet = false;
        this.volume = 5;
        this.progressListener = new ProgressListener();
        Objects.requireNonNull(LocalizedResources.getInstance());
        this.defaultLocale = DeviceInfo.getLocale(activity);
		this.utteranceGroup = "";
        this.locale = locale;
        this.utteranceParams.put("utteranceId", "");
        UiThreads.startDaemonThread(1L, new TtsCallRunnable(this, activity, callback));
    }


    // METHODS

    public final void initialize(Activity activity, TtsCallback callback) {
        // Single slot so the callback can hand its outcome to the code after the wait; it stays
        // null if the engine never reports.
        InitResult[] res = new InitResult[1];
        this.tts = new TextToSpeech(activity.getApplicationContext(), new InitListener(new Transformer() {

            @Override
            public final Object apply(Object status) {
                Integer statusValue = (Integer) status;
                int engineStatus = statusValue;
                Void result;
                boolean engineAvailable = false;
                // Because of the tts check, a status that arrives before the new engine is stored
                // in tts takes the error path.
                if(engineStatus == TextToSpeech.SUCCESS && TtsManager.this.tts != null) {
                    // Device locale and normal pitch and rate go first, leaving a usable language
                    // even if the requested locale is missing or rejected.
                    TtsManager.this.tts.setLanguage(TtsManager.this.defaultLocale);
                    TtsManager.this.tts.setPitch(1);
                    TtsManager.this.tts.setSpeechRate(1);
                    if(TtsManager.this.locale != null) {
                        // Missing or unsupported languages return negative codes, so zero or more
                        // counts as usable; otherwise a toast tells the user.
                        if(TtsManager.this.tts.isLanguageAvailable(TtsManager.this.locale) >= 0) {
                            try {
                                TtsManager.this.tts.setLanguage(TtsManager.this.locale);
                                TtsManager.this.languageSet = true;
                            }
                            catch(Exception e) {
                                Logger2.error(new AppException("J42TS0172E: Language not available. Locale:" + TtsManager.this.locale, e));
                            }
                        }
                        else {
                            String text = LocalizedResources.getInstance().getText(R.string.app_text_device_tts_unavailable);
                            MessageDisplay.showToastDefault(activity, Gravity.BOTTOM, 1, "", text);
                        }
                    }

                    TtsManager.this.ttsReady = Boolean.TRUE;
                    res[0] = InitResult.SUCCESS;
                    result = null;
                }
                else {
                    TtsManager.this.ttsReady = Boolean.FALSE;
                    res[0] = InitResult.ERROR;
                    try {
                        // Checks whether any app handles the engine's check-data intent, only so
                        // the log line can include it.
                        engineAvailable = IntentLauncher.canHandleIntent(activity, new Intent("android.speech.tts.engine.CHECK_TTS_DATA"), null);
                    }
                    catch(Exception ignored) {
                    }

                    Logger2.error(new AppException("J42TS0135E: TTS init error. Engine status:" + engineStatus + "" + engineAvailable));
                    result = null;
                }

                // Wakes initialize if it is already waiting; if the callback runs first,
                // initialize finds ttsReady set and skips the wait.
                synchronized(TtsManager.this.lock) {
                    TtsManager.this.lock.notify();
                    return result;
                }
            }
        }, null));
        TtsManager.this.tts.setOnUtteranceProgressListener(TtsManager.this.progressListener);
        synchronized(TtsManager.this.lock) {
            // Tested under lock so a notify sent before this point is not missed; the wait ends on
            // notify, after 5000 ms, or on interruption, which is only logged.
            if(TtsManager.this.ttsReady == null) {
                System.currentTimeMillis();
                try {
                    TtsManager.this.lock.wait(5000);
                }
                catch(Exception e) {
                    Logger2.error(new AppException("J42TS0160D: Interrupted"));
                }
            }

            if(Thread.currentThread().isInterrupted()) {
                Logger2.error(new AppException("J42TS0167D: Interrupted"));
            }
        }

        if(res[0] == null) {
            res[0] = InitResult.TIME_OUT;
        }

        if(callback != null) {
            InitResult result = res[0];
            if(result == InitResult.SUCCESS) {
                ActivityMain mainActivity1 = callback.main();
                mainActivity1.ttsAvailable = true;
                // Marks the activity as having speech and passes a WelcomeTextRunnable to
                // UiThreads.runWhenAlive with a 1000 ms value.
                UiThreads.runWhenAlive(mainActivity1, "", 1000L, new WelcomeTextRunnable(callback, this));
            }
            else {
                // On error or timeout the event is logged, and a bubble appears only when Logger2
                // reports it enabled.
                ActivityMain mainActivity1 = callback.main();
                String eventName = "EVENT_TTS_UNAVAILABLE";
                Objects.requireNonNull(mainActivity1);
                EventLog.logEvent(mainActivity1, eventName);

                if(Logger2.isEnabled("")) {
                    mainActivity1 = callback.main();
                    Objects.requireNonNull(mainActivity1);
                    Integer bubbleColor = -13159112;
                    String str = LocalizedResources.getInstance().getText(R.string.app_text_device_tts_unavailable);
                    MessageDisplay.showMessageBubble(mainActivity1, Gravity.CENTER, null, "", str, 1, 80, bubbleColor, null);
                }
            }
        }
    }

	/**
	 * Returns the engine's code; SUCCESS without speaking when params has a mute key; ERROR when
	 * init did not succeed or tts is null. Every params key and value must be a String, since each
	 * is cast into the Bundle.
	 */
	public final int speak(String text, Locale locale, int queueMode, Map params) {
		int status = TextToSpeech.SUCCESS;
		if(params != null && params.containsKey("mute")) {
			return status;
		}

        // Clears the progress callback, so this utterance's events are not forwarded unless one is
        // set again.
        this.progressListener.callback = null;
        if(this.ttsReady != null) {
			if(this.ttsReady.booleanValue()) {
				Bundle bundle = new Bundle();
				if(params != null) {
					Set entries = params.entrySet();
					Iterator iterator = entries.iterator();
					while(true) {
						if(!iterator.hasNext()) {
							break;
						}

						Object entry = iterator.next();
						bundle.putString((String)((Map.Entry)entry).getKey(), (String)((Map.Entry)entry).getValue());
					}
				}

				float maxVolume = 10f;
				bundle.putFloat("volume", this.volume / maxVolume);
				// The per-call locale applies only when init did not already set the requested
				// one; failures are logged and speech continues in the current language.
				if(locale != null && !this.languageSet) {
					try {
						if(this.tts != null) {
							this.tts.setLanguage(locale);
						}
					}
					catch(Exception e) {
						Logger2.error(new AppException("J42TS0252E: Language not available. Locale:" + locale, e));
					}

				}

				if(this.tts != null) {
					return this.tts.speak(text, queueMode, bundle, this.utteranceGroup);
				}
			}
		}

		status = TextToSpeech.ERROR;
		return status;
	}
}
