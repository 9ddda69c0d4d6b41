/*
 * Starts one view's entry animation from settings held by a SpinAnimator, then stores the animator
 * in a shared array slot. The view is brought to full opacity and unit scale, and it is rotated
 * unless style is 4. Its translations are reset only when the helper's matching field is set.
 */
package app.anim;

import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimationRunnable implements Runnable {
    public final SpinAnimator animationHelper;
    public final View view;
    public final int style;
    public final int angle;
    public final int rotationSign;
    public final long duration;
    public final ViewPropertyAnimator[] animators;
    public final int index;

    public ViewAnimationRunnable(SpinAnimator helper, View view, int direction, int angle, int rotationSign, long duration, ViewPropertyAnimator[] animators, int index) {
        animationHelper = helper;
        this.view = view;
        style = direction;
        this.angle = angle;
        this.rotationSign = rotationSign;
        this.duration = duration;
        this.animators = animators;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public void run() {
        // View.animate returns the same animator on every call for a view, so the later calls and
        // setDuration all act on this one.
        ViewPropertyAnimator viewPropertyAnimatorAnimate = view.animate();
        int i = style;
        // Style 4 leaves rotation alone. Other styles rotate to angle * rotationSign, for example
        // 1080 * -1 = -1080 degrees.
        if (i != 4) {
            view.animate().rotation(angle * rotationSign);
        }
        view.animate().alpha(1.0f);
        view.animate().scaleX(1.0f);
        view.animate().scaleY(1.0f);
        if (animationHelper.translationX != null) {
            view.animate().translationX(0.0f);
        }
        if (animationHelper.translationY != null) {
            view.animate().translationY(0.0f);
        }
        viewPropertyAnimatorAnimate.setDuration(duration);
        SpinAnimator.AnimationTickListener animationTickListener = animationHelper.listener;
        if (animationTickListener != null) {
            // The helper's listener receives both the start and end callbacks and the per-frame
            // update callbacks.
            viewPropertyAnimatorAnimate.setListener(animationTickListener);
            viewPropertyAnimatorAnimate.setUpdateListener(animationHelper.listener);
        }
        // Stored at index so code holding the array can reach this view's animator.
        animators[index] = viewPropertyAnimatorAnimate;
    }
}
