/*
 * FrameLayout built in code. It creates one ProgressIndicatorState painter and a ProgressIndicator
 * bound to this layout and that painter, and it paints the painter on every onDraw. Drawing is
 * enabled in and outside edit mode. The addView and addViewInLayout overrides only forward to
 * FrameLayout, and because they are final, subclasses cannot change how children are added.
 */
package widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.symevex.j42randomrangegenerator.R;

import java.util.Objects;

import app.led.ProgressIndicator;

/**
 * FrameLayout that owns a ProgressIndicator and paints its state in onDraw.
 */
public class ManagedFrameLayout extends FrameLayout {
  /**
   * The same painter instance goes to the ProgressIndicator and is drawn in onDraw.
   */
  public final ProgressIndicator.ProgressIndicatorState painter ;
  public ProgressIndicator manager ; 

  public ManagedFrameLayout( Context context ) {
    // Passing null attributes means no XML attributes are applied; this constructor serves
    // creation from code.
    super( context, null ) ;
    final StateHolder holder = new StateHolder();
    painter = new ProgressIndicator.ProgressIndicatorState() ;
    manager = new ProgressIndicator( this , painter ) ;
    if ( super.isInEditMode() ) {
      // View groups skip onDraw by default unless they have a background, so drawing is turned
      // on here and outside edit mode alike.
      super.setWillNotDraw( false ) ;
      }
    else {
      super.setWillNotDraw( false ) ;
      app.ui.ViewUtils.hasTagMatching( this, R.string.j42tag_IDENTIFY );
      app.ui.ViewUtils.getColorFromTag(this);
      Objects.requireNonNull( holder.state ) ;
      Objects.requireNonNull( holder.state ) ;
      }
    }

  @Override
  public final void onDraw( Canvas canvas ) {
    super.onDraw(canvas);
    // onDraw runs before children are dispatched, so the painter appears above the background but
    // below every child view.
    painter.draw( canvas );
    }

  @Override
  public final void draw( Canvas canvas ) {
    super.draw( canvas ) ;
    }

  public ProgressIndicator getManager() {
    return manager ;
    }

  /**
   * Each override forwards unchanged; being final, they cannot be overridden further.
   */
  @Override public final void addView( View child ) {
    super.addView(child);
  }

  @Override public final void addView( View child, int index ) {
    super.addView(child, index );
    }

  @Override public final void addView( View child, int width, int height ) {
    super.addView(child, width, height);
    }

  @Override public final void addView( View child, int index, ViewGroup.LayoutParams params ) {
    super.addView(child, index, params);
    }

  @Override public final void addView( View child, ViewGroup.LayoutParams params ) {
    super.addView(child, params);
    }

  @Override public final boolean addViewInLayout( View child, int index, ViewGroup.LayoutParams params ) {
    return super.addViewInLayout(child, index, params);
    }

  @Override public final boolean addViewInLayout(
      View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout ) {
    return super.addViewInLayout(child, index, params, preventRequestLayout);
    }
  }
