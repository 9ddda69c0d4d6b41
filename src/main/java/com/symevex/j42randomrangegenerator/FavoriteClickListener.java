/*
 * Toggles the mode's favourite flag, makes the LED's highlighted and on states follow the new
 * value, and records a click event named after the mode.
 */
package com.symevex.j42randomrangegenerator;

import android.view.View;

import com.symevex.android42.types.android.J42ImageView_LED;

/** A tap on a game mode's LED in the selection: marks the mode as a favourite or no longer one. */
public final class FavoriteClickListener implements View.OnClickListener {

    public final MainHolder holder;
    public final J42ImageView_LED led;
    public final ApplicationMain_DATA.GameMode mode;

    public FavoriteClickListener(MainHolder holder, J42ImageView_LED led, ApplicationMain_DATA.GameMode mode) {
        this.holder = holder;
        this.led = led;
        this.mode = mode;
    }

    @Override
    public void onClick(View clicked) {
        // The flag is read from the mode on each click, so repeated taps alternate; e.g. tapping a
        // favourite mode makes it a non-favourite and turns its LED off and unhighlighted.
        boolean favorite = !mode.isFavorite;
        mode.setFavorite(favorite);
        led.getManager().setHighlighted(favorite);
        led.getManager().setOn(favorite);
        holder.main.helper.trackEvent("CLK_MODE_FAVORITE_" + mode.name());
    }
}
