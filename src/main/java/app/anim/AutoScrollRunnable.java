/*
 * Scrolls a ScrollView downward in equal steps, posting one scrollBy to the UI thread per frame
 * and sleeping 30 ms between posts. Because it sleeps, it has to run on a background thread, as
 * GlobalDialog does when it hands it to startDaemonThread.
 */
package app.anim;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.ui.UiThreads;

public final class AutoScrollRunnable implements Runnable {

  public final ViewGroup scrollView;
  public final Activity activity;
  
  public AutoScrollRunnable (
    final ViewGroup p_View,
    final Activity p_Activity
  ) {
    scrollView = p_View;
    activity = p_Activity;
  }
  
  @ Override
  public void run (
  ) {
    
    final float _RateMilliseconds = 30.0F;
    final float _DurationMilliseconds = 3000.0F;
    // 3000 / 30 gives 100 frames.
    final int frames = (int) (_DurationMilliseconds / _RateMilliseconds);  
    
    // Integer division drops the remainder. A 1050 px child scrolls 10 px per frame, 1000 px in
    // total, and a child shorter than 100 px gives a step of 0, so nothing scrolls.
    final int pixelPerFrame =
      scrollView.getChildAt (0).getHeight () / frames;
    for (int k = 0; k != frames; k++) {
      // Each post casts scrollView to ScrollView, so the view passed in must be one.
      UiThreads.runWithViewsLegacy (activity, 0L, 
        new Runnable () {
        @ Override
        public void run () {
          ((ScrollView) scrollView).scrollBy (
            0, 
            pixelPerFrame
          );
        }
      });
      try {
        Thread.sleep ((long) _RateMilliseconds);
      }
      catch (final Exception ex) {
        // An interrupted pause only shortens this frame.
      }
    }
  }
}
