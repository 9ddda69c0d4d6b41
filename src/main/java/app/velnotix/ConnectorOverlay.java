/*
 * Overlay that draws a layered connector line between two views, with ringed markers at both ends,
 * and can also show a centred busy indicator. The inner OverlayManager changes the overlay's
 * state: connect stores the two ends and colours and then invalidates, and showBusy adds and
 * scales in a busy view. draw gets the end points from the shared ViewUtils.tmpR array after each
 * positionTooltip call. It also reuses shared ShadeDrawing paints, changing their colour and width
 * as it goes. RemoveViewTask takes the busy view out again.
 */
package app.velnotix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.core.AppException;
import app.log.Logger2;
import app.ui.DeviceInfo;
import app.ui.ShadeDrawing;
import app.ui.UiThreads;
import app.ui.ViewUtils;

import com.symevex.android42.types.android.J42ProgressBar_LED;
import com.symevex.j42randomrangegenerator.R;

public final class ConnectorOverlay extends FrameLayout {

    /**
     * Null until showBusy adds a view. RemoveViewTask sets it back to null so a later showBusy
     * builds a new one.
     */
    @Nullable
    public View busyView = null;

    /**
     * draw paints nothing unless both startView and endView are set.
     */
    @Nullable
    public View startView = null;
    @Nullable
    public View endView = null;

    /**
     * Both colours start fully transparent, so the connector is invisible until connect supplies
     * real colours.
     */
    public int lineColor = 0x00000000;
    public int outlineColor = 0x00000000;

    /**
     * Set to 10 dp in pixels by connect. draw uses it as the line outset and multiplies it by 1.5
     * for the ring radius.
     */
    public int dotSize;

    // Object Fields
    public OverlayManager overlayHelper;

    public OverlayManager getManager() {
        return overlayHelper;
    }

    public final class OverlayManager {
        /**
         * Named reference to the enclosing overlay, so holders of the manager, such as
         * RemoveViewTask, can reach its views.
         */
        final ConnectorOverlay overlay = ConnectorOverlay.this;

        public void connect( final View start, final View end, final int line, final int outline ) {
            overlay.lineColor = line;
            overlay.outlineColor = outline;
            overlay.dotSize = DeviceInfo.dpToPxSystem( 10 );
            overlay.startView = start;
            overlay.endView = end;
            // Requests a redraw so the new ends and colours show on the next frame.
            overlay.invalidate();
        }

        public void showBusy( final Activity activity, final String sourceId, final int percentageWidth, final boolean isIcon, final Runnable next ) {
            // View changes are made only on the main thread. Other threads pass the same arguments
            // through UiThreads.runWithViewsHidden, which calls showBusy again.
            if ( UiThreads.isMainThread() ) {
                if ( busyView == null ) {
                    // The 100.0f divisor keeps the division in floating point. With a 1080 px
                    // screen and 40 percent, the width is 1080 × 0.4 = 432 px, where integer
                    // division would give 0.
                    int v = (int) (( DeviceInfo.getScreenSizePx( activity ).width ) * (percentageWidth / 100.0f ));
                    FrameLayout.LayoutParams pm = new FrameLayout.LayoutParams( v, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER );
                    if ( isIcon ) {
                        ImageView ig = new ImageView( activity );
                        ig.setImageResource( R.drawable.ic_hour_glass_256x256 );
                        busyView = ig;
                    } else {
                        busyView = new J42ProgressBar_LED( activity );
                    }
                    addView(busyView, pm);
                    // A zero-length animation first shrinks the view to scale 0. Its end action
                    // then grows it to full size over 200 ms, so the indicator pops in from
                    // nothing.
                    busyView.animate()
                            .scaleX( 0.0f )
                            .scaleY( 0.0f )
                            .setDuration( 0 )
                            .withEndAction( new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        busyView.animate()
                                                .scaleX( 1.0f )
                                                .scaleY( 1.0f )
                                                .setDuration( 200 )
                                                .withEndAction( new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // next runs only after the grow animation ends. If
                                                        // the grow step throws, the error is logged with the
                                                        // sourceId and next does not run.
                                                        if ( next != null ) {
                                                            next.run();
                                                        }
                                                    }
                                                } )
                                                .start();

                                    } catch ( Exception e ) {
                                        Logger2.error( new AppException("J42OL0156E: SourceId:" + sourceId, e ));
                                    }

                                }
                            } )
                            .start();
                } else if (next != null){
                    // When a busy view already exists, no second one is added and next runs at
                    // once.
                    next.run();
                }
            } else {
                UiThreads.runWithViewsHidden( activity, "J42OL0159D", 0, new Runnable() {
                    @Override
                    public void run() {
                        showBusy( activity, sourceId, percentageWidth, isIcon, next );
                    }
                } );
            }
        }
    }

    public ConnectorOverlay(Context context) {
        super(context);
        new Rect();
        new Rect();
        this.overlayHelper = new OverlayManager();
        setWillNotDraw(false); // so that draw() is called
    }
    private ConnectorOverlay getOverlayLayout() {
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // Children and background are drawn first, so the connector is painted on top of them.
        super.draw(canvas);

        // Stops without drawing while the overlay has no size or either end view is missing.
        if (getWidth() <= 0 || getHeight() <= 0 || startView == null || endView ==null) {
            return;
        }

        Context context = getContext();

        View startView = this.startView;
        View endView = this.endView;

        int outset =  dotSize;
        Paint paint = ShadeDrawing.fillDark;
        // Four floats are read from ViewUtils.tmpR right after this call, and the line runs from
        // (0,1) to (2,3).
        ViewUtils.positionTooltip(
                context,
                outset,
                startView,
                endView
        );
        // An alias of the shared array, not a copy. The second positionTooltip call writes into
        // the same array, and the ring positions are read from it afterwards.
        float[] xToYCoordinates = ViewUtils.tmpR;
        // Connector line, drawn as nested strokes from widest to thinnest
        int border = DeviceInfo.dpToPxSystem(2);
        // The shared paint is changed in place, and its colour and width stay changed after draw
        // returns.
        paint = ShadeDrawing.strokeThin;
        paint.setColor(outlineColor);
        // The four strokes are 6, 4, 2 and 1 times border, with colours alternating outline and
        // line. With a 6 px border they are 36, 24, 12 and 6 px, giving an outline edge, a
        // coloured band, an outline band and a coloured core.
        paint.setStrokeWidth(6.0f * border);
        canvas.drawLine(xToYCoordinates[0], xToYCoordinates[1], xToYCoordinates[2], xToYCoordinates[3], paint);
        paint.setColor(lineColor);
        paint.setStrokeWidth(4.0f * border);
        canvas.drawLine(xToYCoordinates[0], xToYCoordinates[1], xToYCoordinates[2], xToYCoordinates[3], paint);

        paint.setColor(outlineColor);
        paint.setStrokeWidth(2.0f * border);
        canvas.drawLine(xToYCoordinates[0], xToYCoordinates[1], xToYCoordinates[2], xToYCoordinates[3], paint);
        paint.setColor(lineColor);

        paint.setStrokeWidth(1.0f * border);
        canvas.drawLine(xToYCoordinates[0], xToYCoordinates[1], xToYCoordinates[2], xToYCoordinates[3], paint);
        // Rings at both ends of the line
        ViewUtils.positionTooltip(
                context,
                0,
                startView,
                endView
        );

        // These four values come from the second call, with outset 0, so the rings sit at the
        // unshifted end points.
        float pathX = xToYCoordinates[0];
        float pathY = xToYCoordinates[1];
        float tipEndX = xToYCoordinates[2];
        float tipEndY = xToYCoordinates[3];
        // For example, a 30 px dotSize gives a ring radius of 45 px.
        float nodeRadius = dotSize * 1.5f;


        // Adds plus or minus 90 degrees to the line's slope angle, chosen by horizontal direction.
        // A line running right on the flat has slope 0, which gives 90 degrees. For a vertical
        // line the division by zero gives plus or minus infinity, and atan turns that into plus or
        // minus 90 degrees.
        double angle = Math.toDegrees((float) ((tipEndX >= pathX ? 90 : -90) * Math.PI / 180.0
                + (float) Math.atan((tipEndY - pathY) / (tipEndX - pathX))));

        // Each end moves by one unit along that angle. In the flat, rightward case cos is about 0
        // and sin is 1, so both centres move 1 px down.
        pathX = (float) (pathX + Math.cos(Math.toRadians(angle)));
        pathY = (float) (pathY + Math.sin(Math.toRadians(angle)));
        tipEndX = (float) (tipEndX + Math.cos(Math.toRadians(angle)));
        tipEndY = (float) (tipEndY + Math.sin(Math.toRadians(angle)));
        border = DeviceInfo.dpToPxSystem(2);
        paint = ShadeDrawing.strokeBlack;
        paint.setColor(lineColor);
        paint.setStrokeWidth(border);
        // The rings shrink by border each time and alternate line and outline colour. With
        // nodeRadius 45 and border 6, the radii are 45, 39 and 33, and the last thin ring is 27.
        canvas.drawCircle(pathX, pathY, nodeRadius, paint);
        canvas.drawCircle(tipEndX, tipEndY, nodeRadius, paint);

        paint.setColor(outlineColor);
        canvas.drawCircle(pathX, pathY, nodeRadius - border, paint);
        canvas.drawCircle(tipEndX, tipEndY, nodeRadius - border, paint);
        paint.setColor(lineColor);
        canvas.drawCircle(pathX, pathY, nodeRadius - border - border, paint);
        canvas.drawCircle(tipEndX, tipEndY, nodeRadius - border - border, paint);
        // strokeThin still has the 1 × border stroke from the last line, so this circle depends on
        // that earlier call.
        paint = ShadeDrawing.strokeThin;
        paint.setColor(outlineColor);
        canvas.drawCircle(pathX, pathY, nodeRadius - border - border - border, paint);
        canvas.drawCircle(tipEndX, tipEndY, nodeRadius - border - border - border, paint);
    }

}
