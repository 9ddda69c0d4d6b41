/*
 * Shows the main screen's hints by delegating to app.anim.HintManager. It passes the app data in
 * which hint state is counted, and drawables from the shared LocalizedResources instance. Each
 * method passes a fixed numeric id that identifies its hint to the delegate.
 */
package helpers;

import android.view.View;

import app.anim.LocalizedResources;
import app.core.Transformer;
import app.ui.ViewAnimations;

import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.j42randomrangegenerator.ActivityMain;
import com.symevex.j42randomrangegenerator.R;

/** The main screen's hints: the app data they are counted in and the resources they show. */
public final class HintManager {

    public final J42ApplicationMain_DATA data;
    public final LocalizedResources resources;

    public HintManager(J42ApplicationMain_DATA data) {
        this.data = data;
        this.resources = LocalizedResources.getInstance();
    }

    /**
     * Equivalent to the constructor; each call builds a new instance.
     */
    public static HintManager forData(J42ApplicationMain_DATA data) {
        return new HintManager(data);
    }

    /** The hint of the Generate item; then draws through next. */
    public void showGenerateHint(ActivityMain main, Transformer<Void, Boolean> next) {
        // next is handed to the delegate as the hint's callback; with RandomHintCallback, that
        // callback starts the draw.
        app.anim.HintManager.getInstance().showHintWithCallback(main, data, 4325480, R.string.app_hint_next_random_title,
                R.string.app_hint_next_random_ball_text, resources.getDrawable(R.drawable.j42ic_play_circle_filled_black_24dp), 15, next);
    }

    /** The game mode hint, pointing at the game mode item. */
    public void showGameModeHint(ActivityMain main, View gameModeView) {
        // The game mode item is scaled up first, so the hint points at a highlighted view.
        ViewAnimations.animateScaleUp(main, gameModeView);
        app.anim.HintManager.getInstance().showHintDefault(main, data, 4325666, R.string.app_hint_game_mode_title,
                R.string.app_hint_game_mode_text, resources.getDrawable(R.drawable.ic_apps_black_24dp));
    }
}
