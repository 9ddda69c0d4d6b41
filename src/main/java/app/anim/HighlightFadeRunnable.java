/*
 * Plays a timed highlight on a view. It fades the view in, and when that animation ends it links
 * the view to the overlay through the host ConnectorOverlay's manager. It then hands a further
 * step to UiThreads.runWithViewsHidden with 3000L. That step clears the link's values and starts a
 * fade-out, and when a callback is set it also disconnects fully, hides the view and passes
 * notifyFlag on. Because it changes visibility and starts animations directly, run belongs on the
 * UI thread.
 */
package app.anim;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import app.core.Transformer;
import app.ui.UiThreads;
import app.ui.ViewAnimations;
import app.velnotix.ConnectorOverlay;

public final class HighlightFadeRunnable implements Runnable {

  public final View view;
  public final Activity activity;
  public final ConnectorOverlay host;
  public final View overlay;
  public final Transformer callback;
  public final boolean notifyFlag;

  public HighlightFadeRunnable (
    final View p_View,
    final Activity p_Activity,
    final ConnectorOverlay host,
    final View proxyView,
    final Transformer callback,
    boolean notifyFlag
  ) {
    this.view = p_View;
    this.activity = p_Activity;
    this.host = host;
    this.overlay = proxyView;
    this.callback = callback;
    this.notifyFlag = notifyFlag;
  }

  @Override
  public void run () {
    // Made visible first, so the fade-in can be seen.
    view.setVisibility (View.VISIBLE);
    ViewAnimations.animateFadeScale (
      activity,
      view,
      1000L,
      0.0F,
      1.0F,
      0.0F,
      1.0F,
      new Runnable () {
        @Override
        public void run () {
          // Sits in the fade-in's end action, so the link appears only once the view is fully
          // shown.
          host.getManager ().connect (
            view,
            overlay,
            0xFF2FFF2F,
            Color.BLACK
          );
          UiThreads.runWithViewsHidden (
            activity,
            "J42HH0171D",
            3000L,
            new Runnable () {
              @Override
              public void run () {
                // Passes zeros for both values of the earlier connect call before the 1000
                // ms fade-out.
                host.getManager ().connect (
                  view,
                  overlay,
                  0,
                  0
                );
                ViewAnimations.animateFadeScale (
                  activity,
                  view,
                  1000L,
                  1.0F,
                  0.0F,
                  1.0F,
                  0.0F,
                  null
                );
                // Only with a callback is the manager disconnected with nulls and the view set
                // GONE. Without one the view is left VISIBLE.
                if (callback != null) {
                  host.getManager ().connect (
                    null,
                    null,
                    0,
                    0
                  );
                  view.setVisibility (View.GONE);
                  callback.apply (notifyFlag);
                }
              }
            }
          );
        }
      }
    );
  }
}
