/*
 * End action of the touch button's shrink animation; all it does is write a debug log line.
 */
package com.symevex.j42randomrangegenerator;

import app.log.Logger2;

/** End of the touch button's shrink: it stays small and faded. */
public final class TouchButtonEndAction implements Runnable {

    @Override
    public void run() {
        Logger2.debug("J42AM0653D: Touch button faded.");
    }
}
