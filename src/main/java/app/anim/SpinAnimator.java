/*
 * Spins views with ViewPropertyAnimator rotations. The constructor fixes optional start values for
 * alpha, scale and translation, plus an optional tick listener. animateViewIds resolves ids and
 * resets each rotation. animateViews picks a rotation sign for each view, applies the start values
 * and posts one ViewAnimationRunnable per view onto the UI thread. AnimationTickListener refreshes
 * ActivityMain's tube texts while they spin, throttled through main.nixieLastUpdate.
 */
package app.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.symevex.j42randomrangegenerator.ActivityMain;
import com.symevex.j42randomrangegenerator.ApplicationMain_DATA;

import java.util.Random;

/**
 * Applies start values to views and animates them back to rest. A null start value leaves that
 * property as it is.
 */
public final class SpinAnimator {
    public final Activity activity;
    public final Float alpha;
    public final Float scaleX;
    public final Float scaleY;
    public final Float translationX;
    public final Float translationY;
    public final AnimationTickListener listener;
    /**
     * Used only to choose rotation signs; the tube values come from main.animationRandom instead.
     */
    public Random random = new Random();

    public abstract static class AnimationTickListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
        /**
         * This listener's slot in main.nixieLastUpdate, used for throttling; the SpinAnimator
         * constructor sets it.
         */
        public int index;

        /** The activity whose tubes this listener refreshes. */
        public abstract ActivityMain main();

        // Shows fresh random values while spinning, at most every 250 ms per listener index
        @Override // android.animation.ValueAnimator.AnimatorUpdateListener
        public final void onAnimationUpdate(ValueAnimator animator) {
            int slot = index;
            ActivityMain main = main();
            long currentTimeMillis = System.currentTimeMillis();
            long[] nextUpdateTimes = main.nixieLastUpdate;
            // nextUpdateTimes is indexed by this listener's slot, so index must be within its
            // length.
            if (currentTimeMillis > nextUpdateTimes[slot]) {
                // Stores the next allowed time, not the last one; the clock is read again here, so
                // the 250 ms counts from this moment.
                nextUpdateTimes[slot] = System.currentTimeMillis() + 250L;
                // Only the seven tubes that are enabled and still animating get a value in
                // ballOffsets[i] to ballOffsets[i] + ballRanges[i] - 1, so offset 1 and range 49
                // give 1 to 49. Ranges must be positive.
                for (int i = 0; i != 7; i++) {
                    if (main.ballEnabled[i] && main.animating[i]) {
                        int value = main.animationRandom.nextInt(main.ballRanges[i]) + main.ballOffsets[i];
                        main.nixieTexts[i].setText("" + value);
                    }
                }
                // ZodiacBall mode also redraws the ball, using slot 6's range.
                if (main.gameMode == ApplicationMain_DATA.GameMode.ZodiacBall) {
                    // Drawn from the same random source after the seven tubes, so it advances
                    // animationRandom as well.
                    main.setZodiacText(main.animationRandom.nextInt(main.ballRanges[6]) + main.ballOffsets[6]);
                }
                // A negative power ball range index means no power ball is shown.
                if (main.powerBallRangeIndex >= 0) {
                    int value = main.animationRandom.nextInt(main.powerBallRangeIndex) + main.powerBallRange;
                    main.resultText.setText("" + value);
                }
            }
        }

        /**
         * The lifecycle callbacks are empty and can be overridden; only onAnimationUpdate is
         * final.
         */
        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationCancel(Animator animator) {
        }

        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationEnd(Animator animator) {
        }

        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationRepeat(Animator animator) {
        }

        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationStart(Animator animator) {
        }
    }

    /**
     * The ViewAnimationRunnable instances created later receive this object, so they can reach
     * listener and the start values.
     */
    public SpinAnimator(Activity activity, int startIndex, Float alpha, Float scaleX, Float scaleY, Float translationX, Float translationY, AnimationTickListener listener) {
        this.activity = activity;
        this.alpha = alpha;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translationX = translationX;
        this.translationY = translationY;
        this.listener = listener;
        // startIndex is stored only when a listener is given.
        if (listener != null) {
            listener.index = startIndex;
        }
    }

    /**
     * Resets each view's rotation to 0 and spins it through 1080 degrees, three full turns. Every
     * id must resolve to a view, or setRotation throws.
     */
    public final ViewPropertyAnimator[] animateViewIds(int direction, long durationMs, boolean synchronized_speed, int... viewIds) {
        // Views are resolved now and in id order, so the returned array lines up with viewIds.
        View[] views = new View[viewIds.length];
        for (int i = 0; i!=viewIds.length; i++) {
            views[i] = activity.findViewById(viewIds[i]);
            views[i].setRotation(0);
        }
        return animateViews(1080, direction, durationMs, synchronized_speed, views);
    }

    public final ViewPropertyAnimator[] animateViews(int angle, int direction, long durationMs, boolean synchronized_speed, View... views) {
        int sign;
        // Same length as views; index i is written only for a non-null view.
        ViewPropertyAnimator[] viewPropertyAnimatorArr = new ViewPropertyAnimator[views.length];
        // Chosen once per call. It is -1 about half the time.
        if (random.nextInt(10) < 5) {
            sign = 1;
        } else {
            sign = -1;
        }
        for (int i = 0; i!=views.length; i++) {
            // Direction 0 throws a NullPointerException whenever the view list is not empty.
            if (direction == 0) {
                throw null;
            }
            // Direction 2 always turns backwards; direction 3 picks a random sign, shared by all views when synchronized
            int rotationSign = sign;
            // Worked through: direction 2 gives mode 1 and always -1; direction 3 gives mode 2 and
            // a random sign, per call or per view; direction 1 or 4 gives +1.
            int mode = direction - 1;
            if (mode != 1) {
                if (mode != 2) {
                    // Any direction other than 2 or 3 turns forwards.
                    rotationSign = 1;
                } else if (synchronized_speed) {
                    rotationSign = sign;
                } else {
                    // A fresh draw for each view, so unsynchronized views in the same call can
                    // spin in opposite directions.
                    rotationSign = random.nextInt(10) < 5 ? 1 : -1;
                }
            } else {
                rotationSign = -1;
            }
            View view = views[i];
            // A null view is skipped and leaves a null entry in the returned array.
            if (view != null) {
                // Clears any view Animation before the start values are applied.
                view.clearAnimation();
                if (alpha!=null) {
                    view.setAlpha(alpha);
                }
                if (scaleX!=null) {
                    view.setScaleX(scaleX);
                }
                if (scaleY!=null) {
                    view.setScaleY(scaleY);
                }
                if (translationX!=null) {
                    view.setTranslationX(translationX);
                }
                if (translationY!=null) {
                    view.setTranslationY(translationY);
                }
                // Entries are filled by the UI-thread runnable. Called off the UI thread, the
                // array may still be empty when it is returned.
                activity.runOnUiThread(new ViewAnimationRunnable(this, view,direction, angle, rotationSign, durationMs, viewPropertyAnimatorArr, i));
            }
        }
        // Called on the UI thread, runOnUiThread runs each task at once, so the array is already
        // filled when it is returned.
        return viewPropertyAnimatorArr;
    }
}
