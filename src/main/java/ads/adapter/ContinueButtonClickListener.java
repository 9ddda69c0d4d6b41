/*
 * Click listener that plays the press animation on the tapped view, then dismisses the owner's ad
 * view loader.
 */
package ads.adapter;

import android.view.View;

import app.ui.ViewAnimations;

/**
 * Clears the owner's ad views only after the press animation has played, not at the moment of the
 * click.
 */
public final class ContinueButtonClickListener implements View.OnClickListener {

  public final HouseAdController owner;

  public ContinueButtonClickListener(final HouseAdController owner) {
    this.owner = owner;
  }

  @Override
  @SuppressWarnings("squid:S2887")
  public final void onClick(final View view) {
    ViewAnimations.animatePressThen(
        view,
        new Runnable() {

          @Override
          public final void run() {
            // owner.adViewLoader is read when the animation ends, not at click time, so whichever
            // loader is current then is the one dismissed.
            owner.adViewLoader.dismiss();
          }

        }
    );
  }

}
