package com.symevex.android42.types.android;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import java.util.Objects;

import app.led.ProgressIndicator;
import app.led.ProgressIndicator.ProgressIndicatorState;

/**
 * ImageView carrying the same LED indicator as the button, painted over the image in onDraw.
 */
public class J42ImageView_LED extends ImageView {

    public final ProgressIndicatorState renderState = new ProgressIndicatorState();

    /**
     * Field initializers run after super() but before the constructor body, so manager exists when
     * the two-argument constructor loads attributes.
     */
    public final ProgressIndicator manager = new ProgressIndicator(this, renderState);

    /**
     * Constructs a new instance of a ImageView.
     *
     * @param context The context in which the view operates.
     */
    public J42ImageView_LED(Context context) {
        super(context);
        initLed(context);
    }

    /**
     * Constructs a new instance of a ImageView.
     *
     * @param context The context in which the view operates.
     * @param attrs   The attributes defined in a XML file for the view.
     */
    public J42ImageView_LED(Context context, AttributeSet attrs) {
        super(context, attrs);
        manager.loadAttributes(context, attrs);
        // initLed runs after attributes load, so its edit-mode settings are applied last.
        initLed(context);
    }

    /**
     * Only acts in the layout editor. It removes clipping up the parent chain and draws the
     * preview at 0.75 scale, larger than the button's 0.5.
     */
    public final void initLed(Context context) {
        if (isInEditMode()) {
            ViewParent ancestor = this.getParent();
            while (ancestor != null) {
                ((ViewGroup) ancestor).setClipChildren(false);
                ((ViewGroup) ancestor).setClipToPadding(false);
                ancestor = ancestor.getParent();
            }
            this.getManager().setScale(0.75f);
            this.getManager().ledState.preview = true;
            return;
        }
    }

    /**
     * Deprecated use {@link #getManager()}
     *
     * @return the manager associated with this view.
     */
    @Deprecated
    public ProgressIndicator getJ42ManagerLED() {
        return this.getManager();
    }

    public ProgressIndicator getManager() {
        return manager;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        renderState.draw(canvas);
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Same wrapping as the button. A null listener still leaves the view clickable, with
        // clicks doing nothing.
        super.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Objects.requireNonNull(renderState);
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                }
        );
    }
}
