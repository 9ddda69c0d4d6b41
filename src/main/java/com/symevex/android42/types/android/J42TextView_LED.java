/*
 * A ManagedTextView that prepares seven Paints when it is built: fills for the background and the
 * marker, three opaque fill colors, and two gray outlines. It then passes the XML attributes to
 * its inherited manager. onDraw and draw add nothing to the superclass's drawing, and
 * getManagerMarker hands out an empty Marker.
 */
package com.symevex.android42.types.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import widgets.ManagedTextView;

import app.ui.DeviceInfo;

public class J42TextView_LED extends ManagedTextView {

    public Paint backgroundPaint;
    public Paint markerBackgroundPaint;
    public Paint topPaint;
    public Paint midPaint;
    public Paint bottomPaint;
    public Paint strokePaint;
    public Paint gridPaint;

    /**
     * Constructs a new instance of a TextView.
     *
     * @param context The context in which the view operates.
     * @param attrs   The attributes defined in a XML file for the view.
     */
    public J42TextView_LED(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint = new Paint();
        // ARGB value with alpha 0x5F out of 0xFF, a mid-gray about 37% opaque.
        backgroundPaint.setColor(0x5F7F7F7F);
        backgroundPaint.setStyle(Paint.Style.FILL);

        // Starts with the same color as backgroundPaint but is a separate Paint, so
        // setMarkerColorBG changes the marker fill alone.
        markerBackgroundPaint = new Paint();
        markerBackgroundPaint.setColor(0x5F7F7F7F);
        markerBackgroundPaint.setStyle(Paint.Style.FILL);

        topPaint = new Paint();
        topPaint.setColor(0xFFF70F0F);
        topPaint.setStyle(Paint.Style.FILL);

        midPaint = new Paint();
        midPaint.setColor(0xFF0F7F0F);
        midPaint.setStyle(Paint.Style.FILL);

        bottomPaint = new Paint();
        bottomPaint.setColor(0xFF0F0FF7);
        bottomPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setColor(Color.DKGRAY);
        // Stroke width is DeviceInfo.dpToPxSystem(3), three times the argument used for the grid
        // lines below.
        strokePaint.setStrokeWidth(DeviceInfo.dpToPxSystem(3));
        strokePaint.setStyle(Paint.Style.STROKE);

        gridPaint = new Paint();
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(DeviceInfo.dpToPxSystem(1));
        gridPaint.setStyle(Paint.Style.STROKE);

        this.getManager().loadAttributes(context, attrs);
    }

    private void setMarkerColorBG(int markerColorBG) {
        markerBackgroundPaint.setColor(markerColorBG);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public Marker getManagerMarker() {
        // A new Marker is made on each call, so two calls never return the same instance.
        return new Marker();
    }

    public static final class Marker {
    }

}
