/*
 * Wraps the main activity so the ad package gets one object for both its dialog-callback and
 * list-host roles; both fields hold the same instance.
 */
package com.symevex.j42randomrangegenerator;

import android.app.Activity;

import app.anim.AdHolder;

/** The main screen as the game-mode selection list and its dialog see it. */
public final class MainHolder implements AdHolder.DialogCallback, AdHolder.ListHost {

    public final ActivityMain main;
    public final Activity activity;

    public MainHolder(ActivityMain main) {
        this.main = main;
        this.activity = main;
    }
}
