/*
 * Draws a TextView as a round button. initialize takes the fill color from a color background and
 * the outline color from the background tint, removes the background, and builds four paints. draw
 * paints a filled oval and the text. It then adds an outline and two rings when checked, or a
 * single outline when not, and lays a translucent overlay on top when disabled. The drawing bounds
 * are computed lazily in draw and reset by onSizeChanged whenever the size changes. The static
 * playAnimation flag lets only the first instance that initializes run the entry animation.
 */
package com.symevex.android42.types;

import android.graphics.Paint;
import android.graphics.RectF;

import app.core.AppException;

import com.symevex.j42randomrangegenerator.R;

import app.ui.ThemeColors;

@Deprecated
public class J42TextView 
extends android.widget.TextView 
{	
	public static final class TextViewManager
	{
		public final android.content.Context context;
		public final J42TextView textView;
		
		public TextViewManager(
				final android.content.Context context,
				final J42TextView textView)
		{
			this.context = context;
			this.textView = textView;
		}
	}
	
    /**
     * Shared by every instance; the first initialize clears it, so later instances skip the entry
     * animation unless something sets it true again.
     */
    public static boolean playAnimation = true;

    public RectF bounds;
    /**
     * False until draw computes bounds; onSizeChanged resets it so the next draw recomputes them
     * for the new size.
     */
    public boolean boundsValid = false;

    public int diameter = 0;
    public int radius = 0;
    public int fillColor;
    public int outlineColor;
    public int disabledColor;
    public float strokeWidth;

    public Paint fillPaint = null;
    public Paint disabledPaint = null;
    public Paint outlinePaint = null;
    public Paint ringPaint = null;
    
    public TextViewManager manager;
    
    public final android.content.Context context;

    public boolean checked = false;

    /**
     * Drawing initialization 
     * @param context context
     */
    public final TextViewManager initialize(
    		final android.content.Context context) 
    {
    	// Sets the stroke before any paint is built, since the outline, disabled and ring paints
    	// copy strokeWidth when created; changing it later does not update them.
    	this.setClickable(true);
    	this.setStrokeWidth(2);
        // extract color information
        final android.graphics.drawable.Drawable background = this.getBackground();
        
        if (background instanceof android.graphics.drawable.ColorDrawable) 
        {
            fillColor = ((android.graphics.drawable.ColorDrawable)background).getColor();
        }
        else {
            fillColor = ThemeColors.getMediumColor(context);
        }

        // clear the default background
        this.setBackground(null);
        
        // The tint list belongs to the view, not the removed drawable, so it can still be read
        // here; without a tint the outline falls back to black.
        final android.content.res.ColorStateList tint = this.getBackgroundTintList();
        
        if (tint != null) {
            outlineColor = tint.getDefaultColor();
        }
        else {
            outlineColor = android.graphics.Color.BLACK;
        }
        
        disabledColor = 0x7fffffff; // semi-transparent white

        if (playAnimation) 
        {
            playAnimation = false;
            //
            final android.view.animation.Animation animation = 
                    android.view.animation.AnimationUtils
                    .loadAnimation(context, R.anim.j42animation_001);
            //
            startAnimation(animation);
        }

        // vector stuff
        // outline
        outlinePaint = new android.graphics.Paint();
        outlinePaint.setColor(outlineColor);
        outlinePaint.setStyle(android.graphics.Paint.Style.STROKE);
        outlinePaint.setFlags(android.graphics.Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStrokeWidth(strokeWidth);

        // disabled
        disabledPaint = new android.graphics.Paint();
        disabledPaint.setColor(disabledColor);
        disabledPaint.setStyle(android.graphics.Paint.Style.FILL);
        disabledPaint.setFlags(android.graphics.Paint.ANTI_ALIAS_FLAG);
        disabledPaint.setStrokeWidth(strokeWidth);

        // ring
        ringPaint = new android.graphics.Paint();
        // Masking with 0x1fffffff keeps the outline's RGB and caps alpha at 0x1f, e.g. opaque
        // black 0xFF000000 becomes 0x1F000000, a faint ring.
        ringPaint.setColor(outlineColor&0x1fffffff);
        ringPaint.setStyle(android.graphics.Paint.Style.STROKE);
        ringPaint.setFlags(android.graphics.Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStrokeWidth(strokeWidth);

        fillPaint = new android.graphics.Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(android.graphics.Paint.Style.FILL);
        fillPaint.setFlags(android.graphics.Paint.ANTI_ALIAS_FLAG);
        
		// Called from the constructor, where manager is still null, so a new TextViewManager bound
		// to this view is returned and stored.
		return this.manager != null
				? this.manager
				: new TextViewManager(
						context, 
						J42TextView.this);
    }

    /**
     * Constructor used when inflating from a layout
     * @param context the context in which to create it
     * @param attrs the layout attributes
     */
    public J42TextView(
    		final android.content.Context context,
            final android.util.AttributeSet attrs) 
    {
        super(context, attrs);
        
        new AppException(" multiple J42TextView ").printStackTrace();
                
        // initialize runs before context is assigned and therefore uses its argument, not the
        // field.
        this.manager = initialize(context);
        
        this.context = context;
        
		new AppException("J42??").printStackTrace();
    }

    @Override
    public final void onSizeChanged(
            final int width, 
            final int height, 
            final int oldw, 
            final int oldh) 
    {
        super.onSizeChanged(
        		width, 
        		height, 
        		oldw, 
        		oldh);

        if (width != oldw || height != oldh) 
        {
            // invalidate bounds on next drawing
            boundsValid = false;
        }
    }

    @Override
    public final void draw(
    		final android.graphics.Canvas canvas) 
    {
        if (!boundsValid) 
        {
            boundsValid = true;

            // find suitable square for drawing into
            final int height = canvas.getHeight();
            final int width = canvas.getWidth();
            // The circles use the smaller canvas side, e.g. a 120 by 80 canvas gives diameter 80
            // and radius 40.
            diameter = Math.min(height, width);
            radius = diameter / 2;
            
            final android.graphics.Rect clip = canvas.getClipBounds();
            
            // The oval is inset by strokeWidth at top and left and by twice that at right and
            // bottom, e.g. a 0,0,100,100 clip with stroke 6 gives 6,6,88,88.
            bounds = new android.graphics.RectF(
            		clip.left + strokeWidth,
            		clip.top + strokeWidth, 
            		clip.right - 2f*strokeWidth, 
            		clip.bottom - 2f*strokeWidth);
        }

        // Fill goes first so the text from super.draw lands on top of it.
        canvas.drawOval(bounds, fillPaint);
        
        // the text is skipped only when disabled and checked
        if (this.isEnabled()
        		|| !this.checked)
        {
            super.draw(canvas);
        }
        
        if (checked) 
        {
            // checked: outline circle plus two inner rings
            canvas.drawCircle(
            		diameter / 2,
                    diameter / 2,
                    radius - strokeWidth,
                    outlinePaint);
            
            canvas.drawCircle(
                    diameter / 2,
                    diameter / 2,
                    radius / 2,
                    ringPaint);
            
            canvas.drawCircle(
                    diameter / 2,
                    diameter / 2,
                    radius / 4,
                    ringPaint);
        }
        else // not checked
        {
            // outline, in the ring color when disabled
            canvas.drawOval(
            		bounds, 
            		this.isEnabled() 
            		? outlinePaint
					: ringPaint);
        }

        // The disabled overlay is drawn last so its translucent white washes over fill, text and
        // outline.
        if (!this.isEnabled()) 
        {
            canvas.drawOval(bounds, disabledPaint);
        }
    }

    /**
     * Define colors (format "#RGB", "#ARGB", "#RRGGBB", "#AARRGGBB")
     * @param value
     */
    public void setColorFill(final String value) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, leaving
        // fillColor and the paint unchanged.
        fillColor = android.graphics.Color.parseColor(value);
        fillPaint.setColor(fillColor);
    }
    
    /**
     * Outline color
     * @param value
     */
    public void setColorOutline(final String value) {
        outlineColor = android.graphics.Color.parseColor(value);
        outlinePaint.setColor(outlineColor);
        // The ring paint is re-derived with the same alpha mask so it keeps following the outline
        // color.
        ringPaint.setColor(outlineColor&0x1fffffff);
    }
    
    @Override
    public final boolean isEnabled() 
    {
        return super.isEnabled();
    }
    
    @Override
    public void setEnabled(
    		final boolean enabled) 
    {
        super.setEnabled(enabled);
    }
    
    /**
     * Define width of frame (border) around canvas
     * @param value width in density-independent pixels
     */
    public void setStrokeWidth(
    		final int value) 
    {
        // Converts density-independent pixels to pixels, e.g. the default 2 at density 3 gives 6.
        strokeWidth = value * 
        		getContext().getResources().getDisplayMetrics().density;
    }

    public void setChecked(
    		final boolean value) 
    {
        // draw reads this flag to choose between the outline with two rings and the plain outline.
        checked = value;
    }

	public TextViewManager getManager() {
		return this.manager;
	}
}
