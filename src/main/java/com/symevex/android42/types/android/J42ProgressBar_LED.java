/*
 * A ProgressBar that draws an LED indicator on top of itself through a ProgressIndicatorState it
 * shares with its ProgressBarManager. The constructor that takes attributes hands the XML
 * attributes to ledManager. Its loadAttributes applies the render state's indeterminate flag to
 * the bar and queues an IndeterminateToggle. initLed then builds the manager that getManager
 * returns, and in the editor preview it shows a light gray background at 0.75 scale.
 */
package com.symevex.android42.types.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import app.led.ProgressIndicator;
import app.led.ProgressIndicator.ProgressIndicatorState;

public class J42ProgressBar_LED extends ProgressBar {

    public ProgressBarManager manager;

    public final ProgressIndicatorState renderState = new ProgressIndicatorState();

    /**
     * Initialised after the ProgressBar super constructor returns, so the drawable it captures is
     * the one set by XML or the theme.
     */
    public final ProgressBarManager ledManager = new ProgressBarManager(this, renderState);

    /**
     * Constructs a new instance of a ProgressBar.
     *
     * @param context The context in which the view operates.
     */
    public J42ProgressBar_LED(Context context) {
        super(context);
        initLed(context);
    }

    /**
     * Constructs a new instance of a ProgressBar.
     *
     * @param context The context in which the view operates.
     * @param attrs   The attributes defined in a XML file for the view.
     */
    public J42ProgressBar_LED(Context context, AttributeSet attrs) {
        super(context, attrs);
        ledManager.loadAttributes(context, attrs);
        initLed(context);
    }

    public final void initLed(Context context) {
        this.manager = new ProgressBarManager(this, renderState);
        // In the layout preview only the direct parent has child clipping turned off, and only
        // when it is a ViewGroup.
        if (isInEditMode()) {
            this.setBackgroundColor(Color.LTGRAY);
            this.getManager().setScale(0.75f);
            ViewParent viewParent = getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).setClipChildren(false);
            }
        }
    }

    public ProgressBarManager getManager() {
        return manager;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the bar itself so the LED overlay sits on top of it.
        renderState.draw(canvas);
    }

    public static final class ProgressBarManager extends ProgressIndicator {
        public final Drawable indeterminateDrawable;
        public final J42ProgressBar_LED progressBar;

        public ProgressBarManager(J42ProgressBar_LED progressBar, ProgressIndicatorState renderState) {
            super(progressBar, renderState);
            this.progressBar = progressBar;
            this.indeterminateDrawable = progressBar.getIndeterminateDrawable();
        }

        @Override
        public final void loadAttributes(Context context, AttributeSet attrs) {
            super.loadAttributes(context, attrs);
            boolean indeterminate = progressBar.renderState.indeterminate;
            progressBar.setIndeterminate(indeterminate);
            // Posting with zero delay runs the toggle from the view's message queue after the
            // current work, such as construction, has finished, rather than immediately.
            progressBar.postDelayed(new IndeterminateToggle(this, indeterminate), 0);
        }
    }
}
