package app.anim;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Animates one view back to rest on the UI thread and stores its animator in animators[index].
 */
public final class ViewAnimationRunnable implements Runnable {
    public final SpinAnimator animationHelper;
    public final View view;
    public final int style;
    public final int sign;
    public final int step;
    public final long duration;
    public final ViewPropertyAnimator[] animators;
    public final int index;

    public ViewAnimationRunnable(SpinAnimator helper, View view, int i, int i2, int i3, long j, ViewPropertyAnimator[] viewPropertyAnimatorArr, int i4) {
        animationHelper = helper;
        this.view = view;
        style = i;
        sign = i2;
        step = i3;
        duration = j;
        animators = viewPropertyAnimatorArr;
        index = i4;
    }

    @Override // java.lang.Runnable
    public void run() {
        ViewPropertyAnimator viewPropertyAnimatorAnimate = view.animate();
        int i = style;
        // Style 4 leaves rotation alone. Other styles rotate to sign * step, for example 1080 * -1
        // = -1080 degrees.
        if (i != 4) {
            view.animate().rotation(sign * step);
        }
        view.animate().alpha(1.0f);
        view.animate().scaleX(1.0f);
        view.animate().scaleY(1.0f);
        // Translation is reset only on the axes the helper gives a start value for.
        if (animationHelper.translationX != null) {
            view.animate().translationX(0.0f);
        }
        if (animationHelper.translationY != null) {
            view.animate().translationY(0.0f);
        }
        // view.animate() returns the same animator each time, so duration and listeners cover
        // every property queued above.
        viewPropertyAnimatorAnimate.setDuration(duration);
        SpinAnimator.AnimationTickListener animationTickListener = animationHelper.listener;
        if (animationTickListener != null) {
            viewPropertyAnimatorAnimate.setListener(animationTickListener);
            viewPropertyAnimatorAnimate.setUpdateListener(animationHelper.listener);
        }
        animators[index] = viewPropertyAnimatorAnimate;
    }
}
