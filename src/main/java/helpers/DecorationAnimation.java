/*
 * Chains ViewPropertyAnimator steps through the points by passing itself as each step's end
 * action, so one instance drives the whole path. next counts the steps already started. Steps take
 * 250 ms when single is set, otherwise 500 ms.
 */
package helpers;

import android.view.View;

import com.symevex.j42randomrangegenerator.ActivityMain;

/**
 * Moves a view through the given points (x in row 0, y in row 1), one after the other, then back
 * to where its layout put it.
 */
public final class DecorationAnimation implements Runnable {

    public final ActivityMain main;
    public final View view;
    public final boolean single;
    public final int[][] points;
    public int next;

    public DecorationAnimation(ActivityMain main, View view, boolean single, int[][] points) {
        this.main = main;
        this.view = view;
        this.single = single;
        this.points = points;
    }

    @Override
    public void run() {
        // Started from a background thread: the animation itself runs on the view's thread.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            view.post(this);
            return;
        }
        // With three points, runs one to three move the view and the fourth run, started by the
        // last end action, resets the translation.
        if (next < points[0].length) {
            view.animate().x(points[0][next]).y(points[1][next]).setDuration(single ? 250L : 500L).withEndAction(this).start();
            next++;
        } else {
            // x and y are absolute positions; clearing the translation puts the view back where
            // its layout placed it.
            view.animate().translationX(0.0F).translationY(0.0F).setDuration(500L).start();
        }
    }
}
