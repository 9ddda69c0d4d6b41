/*
 * Copies the current game mode into the main screen's per-tube state and refreshes the views that
 * depend on it. It reads main.gameMode once, then fills ballOffsets, ballRanges and ballEnabled
 * for each tube. After that it updates the backgrounds, the range text, the dimming of the
 * favourites and the option items. It touches views directly, so it has to run on the UI thread.
 */
package com.symevex.j42randomrangegenerator;

import android.view.View;

import binding.FavoritesBinding;
import menu.FavoriteItemBinding;

import java.util.List;

/**
 * Applies the game mode once the tube text is refitted: each tube's offset and range from the
 * mode's bounds (lower bounds in row 0, the draw range in row 1), the active tubes, the tube
 * colours, the range text, the mode's disabled favourite digits and the items a final mode hides
 * (other modes show them with the saved settings).
 */
public final class ModeRefreshRunnable implements Runnable {

    public final ActivityMain main;

    public ModeRefreshRunnable(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void run() {
        ApplicationMain_DATA.GameMode mode = main.gameMode;
        // Seven tubes, so each row of mode.numbers and mode.positions needs at least seven
        // entries.
        for (int i = 0; i != 7; i++) {
            main.ballOffsets[i] = mode.numbers[0][i];
            main.ballRanges[i] = mode.numbers[1][i];
            main.ballEnabled[i] = mode.positions[i];
            // GONE rather than INVISIBLE, so disabled tubes take no space in the layout.
            main.findViewById(main.nixieParentIds[i]).setVisibility(mode.positions[i] ? View.VISIBLE : View.GONE);
        }
        ActivityMain.applyNixieBackground(main, mode);
        // The last line of the display name is the range, such as "7/10".
        main.rangeText.setText(mode.displayName.substring(mode.displayName.lastIndexOf('\n') + 1));
        List<Integer> disabled = main.appData2.getDisabledNumbersList(mode);
        FavoritesBinding favorites = main.viewHolder.favorites;
        FavoriteItemBinding[] items = {favorites.favorite00, favorites.favorite01, favorites.favorite02, favorites.favorite03,
                favorites.favorite04, favorites.favorite05, favorites.favorite06, favorites.favorite07, favorites.favorite08,
                favorites.favorite09};
        for (FavoriteItemBinding item : items) {
            // The favourite's own label is the number it stands for; text that is not a plain
            // integer throws NumberFormatException.
            int number = Integer.parseInt(item.number.getText().toString());
            // Digits the mode disables stay visible but are faded to 30% opacity.
            item.root.setAlpha(disabled.contains(number) ? 0.3F : 1.0F);
        }
        if (mode.isFinal) {
            ActivityMain.hideLeadingAndDuplicateItems(main);
        } else {
            // The items a final mode forced show the saved settings again, as at start.
            main.leadingZeroItem.setChecked(main, main.appData2.getAllowLeadingZero(), null);
            main.duplicateItem.setChecked(main, main.appData2.getAllowDuplicateDigits(), null);
            boolean entropy = main.appData2.getReduceEntropy();
            // The menu state is reapplied only when the item's check state really changes, so a
            // repeat refresh does not redo it.
            if (main.entropyItem.isChecked() != entropy) {
                main.entropyItem.setChecked(main, entropy, null);
                main.applyMenuState(entropy ? ActivityMain.MENU_ENTROPY_ON : ActivityMain.MENU_ENTROPY_OFF, mode);
            }
            main.entropyItem.setVisibility(main, View.VISIBLE);
            // The duplicate and leading-zero items are shown only while entropy reduction is off.
            if (!main.entropyItem.isChecked()) {
                main.duplicateItem.setVisibility(main, View.VISIBLE);
                main.leadingZeroItem.setVisibility(main, View.VISIBLE);
            }
        }
    }
}
