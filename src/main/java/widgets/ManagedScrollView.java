/*
 * ScrollView built in code that owns a ProgressIndicator with its painter and a ScrollHelper. The
 * tag-based identified flag and color are read in the constructor and again on attach. draw
 * overlays a cross when the view is identified, then paints the indicator only while the content
 * is taller than the view and unscrolled. Touch events go to ScrollView while touchEnabled is true
 * and are consumed otherwise. Unlike its sibling widgets, getManager returns the ScrollHelper, not
 * the ProgressIndicator field.
 */
package widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.symevex.j42randomrangegenerator.R;

import java.util.Objects;

import app.led.ProgressIndicator;

public class ManagedScrollView extends ScrollView {
  public final ProgressIndicator manager ;
  public final ProgressIndicator.ProgressIndicatorState painter = new ProgressIndicator.ProgressIndicatorState();
  public final StateHolder holder ;
  public boolean identified ;
  public int tagColor ;
  public boolean touchEnabled ;
  /**
   * Inner helper tied to this view; it reads this view's child and height on each call.
   */
  public final ScrollHelper scrollHelper ;

  public ManagedScrollView( Context ctx ) {
    super( ctx, null, 0 ) ;
    this.holder = new StateHolder() ;
    // Touch starts enabled; onTouchEvent checks this flag on every event.
    this.touchEnabled = true ;
    this.scrollHelper = new ScrollHelper() ;

    manager = new ProgressIndicator( this, this.painter ) ;
    // onAttachedToWindow reads both values again and overwrites these.
    identified = app.ui.ViewUtils.hasTagMatching( this, R.string.j42tag_IDENTIFY ) ;
    tagColor = app.ui.ViewUtils.getColorFromTag( this );
    }

  @Override public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    getContext();
    this.identified = app.ui.ViewUtils.hasTagMatching( this, R.string.j42tag_IDENTIFY );
    this.tagColor = app.ui.ViewUtils.getColorFromTag( this );
    Objects.requireNonNull( holder.state ) ;
    Objects.requireNonNull( holder.state ) ;
    }

  @Override
  public final void draw ( Canvas canvas ) {
    super.draw( canvas );
    // Drawn after super.draw, so the cross sits above the scrolled children.
    if ( identified ) {
      app.ui.ShadeDrawing.drawCross( canvas, tagColor );
      }

    // only paint the indicator while the content is not scrolled
    if ( getManager().isScrollable() && 0 == getScrollY() ) {
      // A child 800 px tall in a 600 px view shows the indicator at scroll 0 and hides it once
      // scrolled even 1 px.
      painter.draw( canvas );
      }
    }

  @Override
  public final void onDraw( Canvas canvas ) {
    super.onDraw( canvas );
    if ( getManager().isScrollable() ) {
      getScrollY() ;
      }
    }

  @Override
  public final boolean onTouchEvent( MotionEvent motionEvent ) {
    if ( this.touchEnabled ) {
      return super.onTouchEvent(motionEvent);
      }
    // consume the event while touch handling is disabled
    return true ;
    }

  /**
   * Returns the ScrollHelper, so getManager().isScrollable() in draw and onDraw resolves there.
   */
  public ScrollHelper getManager() {
    return this.scrollHelper ;
    }

  public final class ScrollHelper {
    /**
     * Explicit reference to the enclosing view, used by every helper method.
     */
    public final ManagedScrollView _this = ManagedScrollView . this ;

    public final boolean isScrollable() {
      // Without a child nothing scrolls; content taller than the view counts as scrollable.
      return this._this.getChildCount() != 0 && this._this.getChildAt( 0 ).getHeight() > this._this.getHeight() ;
      }

    /**
     * Disables the indicator settings first, then applies scale, tint, colors, direction and
     * activation through the ProgressIndicator in that order.
     */
    public final void turnItOffAndOnAgain() {
      {
        ProgressIndicator manager = this._this.manager ;
        manager.settings.enabled = false ;
        manager.setScale( 1.0f, 0.5f, 1.25f ) ;
        }
      this._this.manager.setTint( 0.31f, 0.5f, 1.0f ) ;
      {
        ManagedScrollView managedScrollView = this._this;
        ProgressIndicator manager = managedScrollView.manager;
        managedScrollView.getContext();
        manager.setColors( -1, -1, true ) ;
        }
      {
        ManagedScrollView managedScrollView = this._this;
        ProgressIndicator manager = managedScrollView.manager;
        managedScrollView.getContext();
        manager.setReversed( false ) ;
        }
      {
        ManagedScrollView managedScrollView = this._this;
        ProgressIndicator manager = managedScrollView.manager;
        managedScrollView.getContext();
        manager.setActive( true ) ;
        }
      // Written last, so settings.color holds this value on return whatever setColors stored
      // there.
      this._this.manager.settings.color = -1627389697 ;
      }
    }
  }
