package app.lifecycle;

import androidx.core.splashscreen.SplashScreenViewProvider;

  /**
   * Called after the splash exit animation ends.
   * Discard splash screen.
   @see SplashScreenViewProvider
   */
  public final class AnimationEndRunnable
    implements Runnable {

    public final SplashScreenViewProvider splash;

    /**
     * Holds the splash provider until the exit animation ends and run releases it.
     */
    public AnimationEndRunnable(SplashScreenViewProvider splashScreenViewProvider) {
      this.splash = splashScreenViewProvider;
    }

    @Override public final void run() {
      // Release holder.
      splash.remove();
    }
  }
