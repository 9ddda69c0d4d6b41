/*
 * Outline provider that copies the outline of a Chip's chip drawable into the outline, for
 * whichever view asks; with no drawable it sets the outline fully transparent.
 */
package wellatia;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class WellaTiaProvider extends ViewOutlineProvider {
    public final Chip chip;

    public WellaTiaProvider(Chip chip) {
        super();
        this.chip = chip;
    }

    @Override
    public final void getOutline(final View view, final Outline outline) {
        if (chip.getChipDrawable() != null) {
            chip.getChipDrawable().getOutline(outline);
        } else {
            outline.setAlpha(0f);
        }
    }
}
