/*
 * Holds toneLock across the null check and the stopTone call, so both see the same generator while
 * other code that changes the field under the same lock waits.
 */
package ui;

import com.symevex.j42randomrangegenerator.ActivityMain;

/** Stops the main screen's tone, under the lock that guards its release. */
public final class ToneStopTask {

    private ToneStopTask() {
    }

    public static void run(ActivityMain main) {
        synchronized (main.toneLock) {
            if (main.toneGenerator != null) {
                main.toneGenerator.stopTone();
            }
        }
    }
}
