package app.lifecycle;

  /**
   * Called after the splash exit animation ends.
   * Discard splash screen.
   @see h0.h_2
   */
  public final class AnimationEndRunnable
    implements Runnable {

    public final h0.h_2 splash;

    /**
     * Holds the splash provider until the exit animation ends and run releases it.
     */
    public AnimationEndRunnable(h0.h_2 splashScreenViewProvider) {
      this.splash = splashScreenViewProvider;
    }

    @Override public final void run() {
      // Release holder.
      splash.a.c();
    }
  }
