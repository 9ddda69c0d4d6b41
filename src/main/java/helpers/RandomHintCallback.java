/*
 * Starts a generation every time the hint callback fires. The hintShown flag is ignored, so the
 * draw happens whether or not the hint appeared.
 */
package helpers;

import app.core.Transformer;

import com.symevex.j42randomrangegenerator.ActivityMain;

/** Runs after a "next random" hint (red ball, touch pad or Generate item): the draw itself. */
public final class RandomHintCallback implements Transformer<Void, Boolean> {

    public final ActivityMain main;

    public RandomHintCallback(ActivityMain main) {
        this.main = main;
    }

    @Override
    public Void apply(Boolean hintShown) {
        ActivityMain.startGeneration(main);
        return null;
    }
}
