/*
 * Hosts a progress indicator inside a LinearLayout: each instance creates one
 * ProgressIndicatorState painter and a ProgressIndicator manager bound to this view and that
 * painter, and onDraw lets the painter draw after the layout's own drawing.
 */
package com.symevex.android42.types;

import java.util.Objects;

import app.led.ProgressIndicator;

public class J42ProgressView extends android.widget.LinearLayout
{
    public final ProgressIndicator manager;
    public final ProgressIndicator.ProgressIndicatorState painter = 
    		new ProgressIndicator.ProgressIndicatorState();
    
    public J42ProgressView(
            final android.content.Context context) 
    {
        super(context);
        
        // The painter field initializer has already run, so the manager gets the same state object
        // that onDraw later paints.
        this.manager = new ProgressIndicator(this, painter);
        
        // In the layout editor, setWillNotDraw(false) makes this ViewGroup call onDraw, so the
        // painter output shows in the preview.
        if (this.isInEditMode()) 
        {
            this.setWillNotDraw(false);
        }
    }
    
    public J42ProgressView(
            final android.content.Context context, 
            final android.util.AttributeSet attr)
    {
        super(context, attr);
        
        this.manager = new ProgressIndicator(this, painter);
        
        this.manager.loadAttributes(context, attr);
        
        if (this.isInEditMode()) 
        {
            this.setWillNotDraw(false);
        }
    }
    
    @Override
    public final void draw(
    		final android.graphics.Canvas canvas) 
    {
        super.draw(canvas);
    }
    
    @Override
    public final void onDraw(
    		final android.graphics.Canvas canvas) 
    {
    	Objects.requireNonNull(this.painter);
    	
        super.onDraw(canvas);
        this.painter.draw(canvas);
    }

	public ProgressIndicator getManager() {
		return manager;
	}
}
