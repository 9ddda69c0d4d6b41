package com.symevex.android42.types.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;

import java.util.Objects;

import app.led.ProgressIndicator;
import app.led.ProgressIndicator.ProgressIndicatorState;
import app.ui.ThemeColors;

/**
 * Button that paints an LED indicator over its normal content. The indicator state lives in
 * renderState and is driven through manager.
 */
public class J42Button_LED extends Button {

    public final ProgressIndicatorState renderState;
    /**
     * Holds the last color given to setTextColor, so setEnabled can derive the disabled color from
     * it. It starts as the text color the view was built with (from XML or the theme).
     */
    public int textColor = getCurrentTextColor();

    public final ProgressIndicator manager;

    /**
     * Constructs a new instance of a Button.
     *
     * @param context The context in which the view operates.
     * @param attrs   The attributes defined in a XML file for the view.
     */
    public J42Button_LED(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.renderState = new ProgressIndicatorState();
        // The manager is bound to this view and to renderState before any attributes load, so
        // loaded values end up in the same state that onDraw paints.
        this.manager = new ProgressIndicator(this, renderState);
        manager.loadAttributes(context, attrs);
        // In the layout editor only, clipping is turned off up the parent chain, the indicator is
        // drawn at half scale and it is marked as a preview.
        if (this.isInEditMode()) {
            ViewParent ancestor = this.getParent();
            while (ancestor != null) {
                ((ViewGroup) ancestor).setClipChildren(false);
                ((ViewGroup) ancestor).setClipToPadding(false);
                ancestor = ancestor.getParent();
            }
            this.getManager().setScale(0.5f);
            this.getManager().ledState.preview = true;
            return;
        }
    }

    /**
     * Switches the indicator and refreshes it. postInvalidate, unlike invalidate, may be called
     * off the UI thread.
     */
    public void setChecked(boolean value) {
        final ProgressIndicator manager = this.getManager();
        this.getContext();
        manager.setOn(value);
        manager.refresh(false);
        final View node = manager.ledState.view;
        if (node != null) {
            node.postInvalidate();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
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
        // Painted after the button's own content so the indicator sits on top.
        renderState.draw(canvas);
    }

    @Override
    public final void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        // derived text color while disabled
        super.setTextColor(b ? textColor : ThemeColors.withValuePercent(textColor, 40));
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener listener) {
        // A wrapper is always installed, even for a null listener. That still marks the view
        // clickable, but such clicks then do nothing.
        super.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(final View v) {
                        Objects.requireNonNull(renderState);
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                }
        );
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // Stored for setEnabled to restore after a disable.
        this.textColor = color;
    }

    @Override
    public void setTypeface(Typeface typeface) {
        if (renderState != null) {
            Objects.requireNonNull(renderState);
        }
        super.setTypeface(typeface);
    }

    @Override
    public final void setTypeface(Typeface tf, int style) {
        if (renderState != null) {
            Objects.requireNonNull(renderState);
        }
        super.setTypeface(tf, style);
    }
}
