/*
 * Dismisses the dialog, then puts the main screen's menu into the reset state for its current game
 * mode; the result is not examined, so every way of closing the dialog resets.
 */
package com.symevex.j42randomrangegenerator;

import android.content.DialogInterface;

import app.anim.GlobalDialog;

/** Closing the "reduced entropy exhausted" message resets the session. */
public final class EntropyResetCallback extends GlobalDialog.DialogCallback {

    public final ActivityMain main;

    public EntropyResetCallback(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onResult(GlobalDialog dialog, DialogInterface dialogInterface, DialogResult result) {
        dialog.dismiss();
        main.applyMenuState(ActivityMain.MENU_RESET, main.gameMode);
    }
}
