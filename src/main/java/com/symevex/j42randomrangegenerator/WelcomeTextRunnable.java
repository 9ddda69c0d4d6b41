/*
 * Speaks the localized welcome text through the activity that callback.main() returns. The text is
 * looked up when run executes, so it follows the resources that are current at that moment.
 */
package com.symevex.j42randomrangegenerator;

import app.tts.TtsManager;

/** Once text-to-speech has started, greets the user (when voice cues are on). */
public final class WelcomeTextRunnable implements Runnable {

    public final TtsManager.TtsCallback callback;
    public final TtsManager ttsManager;

    public WelcomeTextRunnable(TtsManager.TtsCallback callback, TtsManager ttsManager) {
        this.callback = callback;
        this.ttsManager = ttsManager;
    }

    @Override
    public void run() {
        ActivityMain main = callback.main();
        main.speakText(main.localized.getText(R.string.app_text_welcome));
    }
}
