/*
 * Switches the main activity to the row's mode, records the click, then dismisses the selection
 * dialog, all through the holder's activity.
 */
package com.symevex.j42randomrangegenerator;

import android.view.View;

/** A tap on a row of the game-mode selection: plays that mode and closes the selection. */
public final class GameSelectClickListener implements View.OnClickListener {

    public final MainHolder holder;
    public final ApplicationMain_DATA.GameMode mode;

    public GameSelectClickListener(MainHolder holder, ApplicationMain_DATA.GameMode mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onClick(View row) {
        ActivityMain main = holder.main;
        // The mode is set before the dialog closes, so any code that reacts to the dismissal
        // already sees the new mode.
        main.setGameMode(mode);
        main.helper.trackEvent("CLK_MODE_" + mode.name());
        main.gameSelector.dialog.dismiss();
    }
}
