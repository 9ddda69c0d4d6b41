/*
 * TextView that can be inflated with attributes and owns a ProgressIndicator bound to its painter.
 * onDraw paints the painter after the text, and draw overlays a cross in the tag color when the
 * view is identified; those tag values are read only outside edit mode. Its drawing methods are
 * not final, unlike those of the sibling widgets.
 */
package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.symevex.j42randomrangegenerator.R;

import java.util.Objects;

import app.led.ProgressIndicator;

public class ManagedTextView extends TextView {
  public final ProgressIndicator manager ;
  public final ProgressIndicator.ProgressIndicatorState painter = new ProgressIndicator.ProgressIndicatorState();
  public boolean identified ;
  public int tagColor ;

  public ManagedTextView( final Context context , final AttributeSet attrs) {
    super(context, attrs ) ;
    StateHolder holder = new StateHolder() ;
    this.manager = new ProgressIndicator( this, this.painter ) ;

    if ( !isInEditMode() ) {
      this.identified = app.ui.ViewUtils.hasTagMatching( this, R.string.j42tag_IDENTIFY ) ;
      this.tagColor = app.ui.ViewUtils.getColorFromTag(this);
      Objects.requireNonNull( holder.state ) ;
      Objects.requireNonNull( holder.state ) ;
      }
    }

  @Override
  public void onDraw( final android.graphics.Canvas canvas ) {
    Objects.requireNonNull( this.painter ) ;
    super.onDraw( canvas );
    // The painter is drawn after the text, so it appears above it.
    this.painter.draw(canvas);
    }

  @Override
  public void draw ( final android.graphics.Canvas canvas ) {
    super.draw( canvas );
    if ( this.identified ) {
      app.ui.ShadeDrawing.drawCross( canvas, this.tagColor );
      }
    }

  /**
   * Calls TextView's setText directly, bypassing any override of setText(CharSequence) in a
   * subclass.
   */
  public void setTextSafe(CharSequence text) {
    super.setText(text);
    }

  public ProgressIndicator getManager() {
    return manager;
    }
  }
