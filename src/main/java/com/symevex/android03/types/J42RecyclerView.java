/*
 * Vertical list widget that, on top of normal RecyclerView drawing, paints two faint horizontal
 * guide lines bounding the middle third of its height. The constructor fixes a vertical
 * LinearLayoutManager, moves any XML background colour into backgroundColor, converts a 2dp stroke
 * to pixels and builds the paints from it. onSizeChanged only marks the cached metrics stale, and
 * draw recomputes them lazily before painting.
 */
package com.symevex.android03.types;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ThemeColors;

import com.symevex.j42randomrangegenerator.R;

    public class J42RecyclerView extends RecyclerView
    {
        public J42RecyclerView( final Context context, final AttributeSet attrs )
        {   super( context, attrs );

            this.manager = new ContextHolder( context );

            setLayoutManager( new LinearLayoutManager( context, LinearLayoutManager.VERTICAL, false ) );
            setClickable( true );

            setSoundEffectsEnabled( true );

            Drawable bd = getBackground();
            // A ColorDrawable background supplies the colour; any other background, or none, falls
            // back to the theme's medium colour, and the background is then removed from the view
            // itself.
            if ( bd instanceof ColorDrawable ) backgroundColor = ( ( ColorDrawable ) bd ). getColor();
            else backgroundColor = ThemeColors.getMediumColor( context );
            setBackground( null );

            // Must run before the paints are built, because each paint copies strokeWidthPx once;
            // a later setStrokeWidth call changes the field but not the existing paints.
            setStrokeWidth( 2 );

            ColorStateList tintList = getBackgroundTintList();
            // Without a background tint, tintColor falls back to DEFAULT_TINT_COLOR, opaque black.
            tintColor = tintList != null ? tintList.getDefaultColor() : DEFAULT_TINT_COLOR;
            fillColor = Integer.MAX_VALUE;  // semi-transparent white

            // Only the first instance plays the intro animation.
            if ( animationPending )
            {   animationPending = false;
                startAnimation( AnimationUtils.loadAnimation( context, R.anim.j42animation_001 ) );
            }

            borderPaint = new Paint();
            borderPaint.setColor( tintColor ); // Sets the default paint color
            borderPaint.setStyle( Paint.Style.STROKE ); // Set the paint style
            borderPaint.setFlags( Paint.ANTI_ALIAS_FLAG );
            borderPaint.setStrokeWidth( strokeWidthPx );

            fillPaint = new Paint();
            fillPaint.setColor( fillColor );
            fillPaint.setStyle( Paint.Style.FILL ); // Set the paint style
            fillPaint.setFlags( Paint.ANTI_ALIAS_FLAG );
            fillPaint.setStrokeWidth( strokeWidthPx );

            dividerPaint = new Paint();
            // Keeps the tint's RGB but masks its alpha down to at most 0x1f: the default
            // 0xff000000 becomes 0x1f000000, a faint line.
            dividerPaint.setColor( tintColor & 0x1fffffff );
            dividerPaint.setStyle( Paint.Style.STROKE ); // Set the paint style
            dividerPaint.setFlags( Paint.ANTI_ALIAS_FLAG );
            dividerPaint.setStrokeWidth( strokeWidthPx );

            backgroundPaint = new Paint();
            backgroundPaint.setColor( backgroundColor );
            backgroundPaint.setStyle( Paint.Style.FILL ); // Set the paint style
            backgroundPaint.setFlags( Paint.ANTI_ALIAS_FLAG );
        }

        public static final class ContextHolder
        {   public ContextHolder( Context context ) { this.context = context; }
            public final Context context;
        }

        public ContextHolder getManager() { return manager; }
        public final ContextHolder manager;

        /**
         * Set false by onSizeChanged and true by the next draw, which then caches the width,
         * height and lineOffset.
         */
        public boolean metricsValid = false;
        public int viewWidth;
        public int viewHeight;
        public int lineOffset;
        public float strokeWidthPx;

        public Paint backgroundPaint = null;
        public Paint fillPaint = null;
        public Paint borderPaint = null;
        public Paint dividerPaint = null;

        public int backgroundColor;
        public int tintColor;
        public int fillColor;
        private static final int DEFAULT_TINT_COLOR	= 0xff000000;

        /**
         * Static, so it is shared by every instance in the process; once the first constructor
         * clears it, no later instance animates for the rest of the process.
         */
        public static boolean animationPending = true;

        @Override
        public final void onSizeChanged( final int new_viewWidth, final int new_viewHeight, final int old_viewWidth, final int old_viewHeight )
        {	super.onSizeChanged( new_viewWidth, new_viewHeight, old_viewWidth, old_viewHeight );
            boolean changed = ( new_viewWidth != old_viewWidth || new_viewHeight != old_viewHeight );
            // Comparing old and new sizes avoids invalidating the cache when a layout pass reports
            // the same dimensions.
            if ( changed ) metricsValid = false;
        }

        @Override
        public final void draw( final Canvas canvas )
        {   super.draw( canvas );
            if ( ! metricsValid )
            {   metricsValid = true;
                viewWidth = getWidth();
                viewHeight = getHeight();
                // Distance of the two guide lines from the vertical centre.
                lineOffset = (viewHeight / 3) / 2;
            }
            // The arithmetic is integer before the float conversion: for height 600, lineOffset is
            // 200 / 2 = 100, which puts the lines at y 200 and 400.
            float Y = viewHeight	/ 2 - lineOffset;
            canvas.drawLine( 0, Y, viewWidth, Y, dividerPaint );
            Y = viewHeight		/ 2 + lineOffset;
            canvas.drawLine( 0, Y, viewWidth, Y, dividerPaint );
        }

        public void setStrokeWidth( int width )
        {   float scale = getContext().getResources().getDisplayMetrics().density;
            // Converts dp to pixels with the display density, e.g. 2 at density 3.0 gives 6.0 px.
            strokeWidthPx = width * scale;
        }

    }
