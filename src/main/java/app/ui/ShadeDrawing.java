/*
 * Draws rounded bars, concentric rings, circle markers, glow bubbles, crosses and outlined text on
 * an Android Canvas, sizing shapes from the canvas clip bounds, a drawable's bounds or the canvas
 * size. All methods share static Paints and the clipHolder scratch object, so a color, stroke
 * width or shader set by one call persists into the next unless that call resets it.
 * drawLabelBubble chains computePoint, offsetPoint and radialGlow to place and fill its rectangle.
 */
package app.ui;

import app.log.Logger2;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;

import app.velnotix.CacheJournal;

import java.util.Random;

public final class ShadeDrawing {
    public static final Paint fillStrokeThin;
    public static Path clipPath;
    public static final Paint fillDark = new Paint();
    public static final Paint strokeBlack = new Paint();
    public static final Paint fillAlphaRed = new Paint();
    public static final Paint strokeDark = new Paint();
    public static final Paint fillAlphaMid = new Paint();
    public static final Paint fillAlphaLight = new Paint();
    public static final Paint fillStrokeWide = new Paint();
    public static final Paint fillThin = new Paint();
    public static final Paint strokeThin = new Paint();
    /**
     * Shared scratch state: appRect receives clip bounds, mWindowSize serves as drawLabelBubble's
     * working point, and setRect supplies the rectangles drawn by several methods.
     */
    public static CacheJournal clipHolder = new CacheJournal(0, 0, 0, 0);

    /**
     * Moves point in place by fractions of the clip bounds: x by ratio times the height when
     * vertical or the width otherwise, y always by ratio times the height. A 1000x500 clip with
     * ratio 0.2 adds (200, 100), or (100, 100) when vertical.
     */
    public static Point offsetPoint(Canvas canvas, Point point, float ratio, boolean vertical) {
        Rect r = clipHolder.appRect;
        canvas.getClipBounds(r);
        int height = r.height();
        int dimension = vertical ? height : r.width();
        int rectToCheckHeight = (int) (height * ratio);
        point.x += (int) (dimension * ratio);
        point.y += rectToCheckHeight;
        return point;
    }

    /**
     * Ignores point's old values and sets it to the top-left of a box sized dimension*ratio by
     * height*ratio, centered at (dimension*compassWidth, height*compassHeight), where dimension is
     * the clip height when vertical, else its width. A 1000x500 clip with ratio 0.2 and both
     * centers 0.5 gives (400, 200).
     */
    public static Point computePoint(Canvas canvas, Point point, float ratio, float compassWidth, float compassHeight, boolean vertical) {
        Rect r = clipHolder.appRect;
        canvas.getClipBounds(r);
        int height = r.height();
        float dimension = vertical ? height : r.width();
        int rectToCheckHeight = (int) (height * ratio);
        int x = (int) ((dimension * compassWidth) - ((int) (dimension * ratio)) / 2);
        int y = (int) ((height * compassHeight) - (rectToCheckHeight / 2));
        point.x = x;
        point.y = y;
        return point;
    }

    /**
     * Strokes one rounded rectangle per strokeWidths entry, given in dp, colored by the same index
     * in darkBlue, which must therefore be at least as long as strokeWidths.
     */
    public static void drawStrokedRings(Canvas canvas, int[] strokeWidths, int[] darkBlue) {
        canvas.save();
        Rect r = clipHolder.appRect;
        canvas.getClipBounds(r);
        float inset = 0.0f;
        // Each ring is drawn inside the previous one
        for (int i = 0; i != strokeWidths.length; i++) {
            float pxStrokeWidth = DeviceInfo.dpToPxSystem(strokeWidths[i]);
            float halfStrokeWidth = pxStrokeWidth / 2.0f;
            RectF rect = new RectF(r.left + halfStrokeWidth, r.top + halfStrokeWidth, r.right - halfStrokeWidth, r.bottom - halfStrokeWidth);
            RectF rect2 = clipHolder.setRect(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset);
            // Each stroke is centered on its path, so the half-width inset plus the summed earlier
            // widths makes rings touch: at 4 px and 6 px, the first covers 0 to 4 px from the edge
            // and the second, inset 3 + 4, covers 4 to 10.
            inset += pxStrokeWidth;
            strokeBlack.setStyle(Paint.Style.STROKE);
            strokeBlack.setStrokeWidth(pxStrokeWidth);
            strokeBlack.setColor(darkBlue[i]);
            canvas.drawRoundRect(rect2, 90.0f, 90.0f, strokeBlack);
        }
        canvas.restore();
    }

    /**
     * Sets on fillStrokeThin a gradient from c at rect's center to transparent at half its height,
     * clamped beyond that. A null or empty rect, or a logged exception, keeps the previous shader;
     * the shared paint is returned either way.
     */
    public static Paint radialGlow(RectF rect, int c) {
        try {
            if (rect != null && rect.height() > 0.0f && rect.width() > 0.0f) {
                RadialGradient radialGradient = new RadialGradient(rect.centerX(), rect.centerY(), rect.height() / 2.0f, c, 0, Shader.TileMode.CLAMP);
                fillStrokeThin.setShader(radialGradient);
            }
        } catch (Exception x) {
            Logger2.error("J42UD0134E:", x);
        }
        return fillStrokeThin;
    }

    /**
     * Outlines the clip bounds and both diagonals; the 10-pixel width and the color stay on
     * strokeThin afterwards.
     */
    public static void drawCross(Canvas canvas, int color) {
        Rect r = clipHolder.appRect;
        canvas.getClipBounds(r);
        strokeThin.setColor(color);
        strokeThin.setStrokeWidth(10.0f);
        canvas.drawRect(r, strokeThin);
        canvas.drawLine(r.left, r.top, r.right, r.bottom, strokeThin);
        canvas.drawLine(r.left, r.bottom, r.right, r.top, strokeThin);
    }

    /**
     * For a 1000x500 clip, ratio 0.2 and centers 0.5, computePoint gives (400, 200) and
     * offsetPoint turns that same point into (600, 300), so the 200x100 bubble is centered on
     * (500, 250). Any exception is printed and the bubble is skipped.
     */
    public static void drawLabelBubble(Canvas canvas, int color, float ratio, float uiRelativeWidthCentering, float uiRelativeHeightPosition, boolean vertical) {
        try {
            canvas.getClipBounds(clipHolder.appRect);
            Point start = clipHolder.mWindowSize;
            start.x = clipHolder.appRect.left;
            start.y = clipHolder.appRect.top;
            Point point = computePoint(canvas, start, ratio, uiRelativeWidthCentering, uiRelativeHeightPosition, vertical);
            int x = point.x;
            int y = point.y;
            offsetPoint(canvas, point, ratio, vertical);
            RectF rect = clipHolder.setRect(x, y, point.x, point.y);
            Paint radialGlow = radialGlow(rect, color);
            canvas.drawRoundRect(rect, 20.0f, 20.0f, radialGlow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The center shifts horizontally by width*multV; the radii are 0.75 and 0.375 of half the
     * shorter side, and light picks the fill pair. Bounds of 200x100 with multV 0.25 move the
     * center 50 px right, with radii 37.5 and 18.75. A null drawable draws nothing.
     */
    public static void drawCircleMarkers(BitmapDrawable bitmapDrawable, Canvas canvas, float multV, boolean light) {
        if (bitmapDrawable != null) {
            Rect bounds = bitmapDrawable.getBounds();
            float x = bounds.exactCenterX() + (bounds.width() * multV);
            float y = bounds.exactCenterY() + (bounds.height() * 0.0f);
            int height = bounds.height();
            int width = bounds.width();
            float r = (height <= width ? height : width) / 2.0f;
            float r2 = ((0.75f * r) * 1.0f) / 1.0f;
            float r3 = ((0.375f * r) * 1.0f) / 1.0f;
            if (light) {
                canvas.drawCircle(x, y, r2, fillAlphaMid);
                canvas.drawCircle(x, y, r3, fillDark);
            } else {
                canvas.drawCircle(x, y, r2, fillAlphaRed);
                canvas.drawCircle(x, y, r3, fillAlphaLight);
            }
            canvas.drawCircle(x, y, r2 / 1.0f, strokeDark);
            canvas.drawCircle(x, y, r3 / 1.0f, strokeDark);
        }
    }

    /**
     * Insets each side by 22.5%, leaving the central 55% of each dimension: 200x100 bounds give a
     * 110x55 rectangle. A null drawable draws nothing.
     */
    public static void drawInnerRoundRect(BitmapDrawable bitmapDrawable, Canvas canvas) {
        if (bitmapDrawable != null) {
            Rect bounds = bitmapDrawable.getBounds();
            RectF rect = new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
            float insetX = (rect.right - rect.left) * 0.45f / 2.0f;
            float insetY = (rect.bottom - rect.top) * 0.45f / 2.0f;
            RectF rect2 = clipHolder.setRect(rect.left + insetX, rect.top + insetY, rect.right - insetX, rect.bottom - insetY);
            Paint paint = fillAlphaRed;
            canvas.drawRoundRect(rect2, 20.0f, 20.0f, paint);
        }
    }

    /**
     * Positions and sizes are fractions of the canvas size; leftColorFill fills the bar, fillColor
     * its first type fraction and color2 outlines it. On a 1000-pixel-wide canvas, left 0.1,
     * widthPercent 0.5 and type 0.4 give a bar from x 100 to 600, filled up to 300.
     */
    public static void drawSplitRoundRect(Canvas canvas, float type, float left, float top, float widthPercent, float heightPercent, int fillColor, int leftColorFill, int color2) {
        float width = canvas.getWidth() * widthPercent;
        float height = canvas.getHeight() * heightPercent;
        float width2 = canvas.getWidth() * left;
        float height2 = canvas.getHeight() * top;
        float right = width2 + width;
        float bottom = height + height2;
        fillStrokeWide.setColor(fillColor);
        canvas.save();
        fillStrokeWide.setColor(leftColorFill);
        canvas.drawRoundRect(width2, height2, right, bottom, 90.0f, 90.0f, fillStrokeWide);
        clipPath.reset();
        clipPath.addRoundRect(width2, height2, right, bottom, 90.0f, 90.0f, Path.Direction.CW);
        // The clip keeps the fill inside the bar's rounded shape even when type exceeds 1; the
        // restore at the end removes it.
        canvas.clipPath(clipPath);
        fillStrokeWide.setColor(fillColor);
        // Filled part covers the given fraction of the width
        canvas.drawRoundRect(width2, height2, width * type + width2, bottom, 90.0f, 90.0f, fillStrokeWide);
        strokeThin.setColor(color2);
        strokeThin.setStrokeWidth(2.0f);
        canvas.drawRoundRect(width2, height2, right, bottom, 90.0f, 90.0f, strokeThin);
        canvas.restore();
    }

    /**
     * backlabel is drawn first in black with a 5-pixel fill-and-stroke, then text on top as a
     * plain fill at the same origin, so equal strings give text with a black outline.
     */
    public static void drawLabels(Canvas canvas, String text, String backlabel, int textSize, float startX, float startY, int fillStroke) {
        fillStrokeWide.setColor(Color.BLACK);
        fillStrokeWide.setTextSize(textSize);
        fillStrokeWide.setStrokeWidth(5.0f);
        fillStrokeWide.setTypeface(Typeface.MONOSPACE);
        canvas.drawText(backlabel, startX, startY, fillStrokeWide);
        fillThin.setColor(fillStroke);
        fillThin.setTextSize(textSize);
        fillThin.setStyle(Paint.Style.FILL);
        fillThin.setStrokeWidth(0.0f);
        fillThin.setTypeface(Typeface.MONOSPACE);
        canvas.drawText(text, startX, startY, fillThin);
    }

    static {
        // The field initializers above run first, so their Paints already exist here; this block
        // assigns fillStrokeThin and clipPath and sets each shared paint's style, anti-alias flag
        // and stroke width.
        Paint paint = new Paint();
        fillStrokeThin = paint;
        new Path();
        new Rect(0, 0, 0, 0);
        new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        fillAlphaLight.setColor(-1625002204);
        fillAlphaLight.setStyle(Paint.Style.FILL);
        fillAlphaLight.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillAlphaMid.setColor(-1622892732);
        fillAlphaMid.setStyle(Paint.Style.FILL);
        fillAlphaMid.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillDark.setColor(-12255420);
        fillDark.setStyle(Paint.Style.FILL);
        fillDark.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillAlphaRed.setColor(-1622916028);
        fillAlphaRed.setStyle(Paint.Style.FILL);
        fillAlphaRed.setFlags(Paint.ANTI_ALIAS_FLAG);
        strokeDark.setColor(-15658735);
        strokeDark.setStyle(Paint.Style.STROKE);
        strokeDark.setFlags(Paint.ANTI_ALIAS_FLAG);
        strokeDark.setStrokeWidth(2.0f);
        Paint wideStroke = new Paint();
        Paint redStrokeWide = new Paint();
        Paint redStroke = new Paint();
        wideStroke.setColor(Color.GREEN);
        wideStroke.setStyle(Paint.Style.STROKE);
        wideStroke.setFlags(Paint.ANTI_ALIAS_FLAG);
        wideStroke.setStrokeWidth(2.0f);
        redStrokeWide.setColor(Color.GREEN);
        redStrokeWide.setStyle(Paint.Style.STROKE);
        redStrokeWide.setFlags(Paint.ANTI_ALIAS_FLAG);
        redStrokeWide.setStrokeWidth(8.0f);
        redStroke.setColor(Color.RED);
        redStroke.setStyle(Paint.Style.STROKE);
        redStroke.setFlags(Paint.ANTI_ALIAS_FLAG);
        redStroke.setStrokeWidth(2.0f);
        Paint wideRedStroke = new Paint();
        wideRedStroke.setColor(Color.RED);
        wideRedStroke.setStyle(Paint.Style.STROKE);
        wideRedStroke.setFlags(Paint.ANTI_ALIAS_FLAG);
        wideRedStroke.setStrokeWidth(8.0f);
        // fillStrokeWide, fillThin and strokeThin get no color here; the methods set one before
        // each use.
        fillStrokeWide.setStyle(Paint.Style.FILL_AND_STROKE);
        fillStrokeWide.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillStrokeWide.setStrokeWidth(1.0f);
        fillThin.setStyle(Paint.Style.FILL);
        fillThin.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillThin.setStrokeWidth(1.0f);
        strokeThin.setStyle(Paint.Style.STROKE);
        strokeThin.setFlags(Paint.ANTI_ALIAS_FLAG);
        strokeThin.setStrokeWidth(2.0f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(1.0f);
        Paint bigFont = new Paint();
        bigFont.setColor(Color.BLACK);
        bigFont.setStyle(Paint.Style.FILL_AND_STROKE);
        bigFont.setStrokeWidth(2.0f);
        bigFont.setTextSize(50.0f);
        strokeBlack.setStyle(Paint.Style.STROKE);
        strokeBlack.setFlags(Paint.ANTI_ALIAS_FLAG);
        strokeBlack.setStrokeWidth(0.0f);
        strokeBlack.setColor(Color.BLACK);
        Random random = new Random();
        clipPath = new Path();
    }
}
