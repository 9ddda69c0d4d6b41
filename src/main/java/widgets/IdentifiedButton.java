/*
 * Button built in code with a caption. Outside edit mode, the constructor reads from the view's
 * tags whether the button is marked for identification and which color to use. draw then overlays
 * a cross in that color after normal drawing. In edit mode, drawing is turned on and draw adds
 * fixed labels instead. getManager returns an empty Manager holder.
 */
package widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.Button;

import com.symevex.j42randomrangegenerator.R;

import java.util.Objects;

public final class IdentifiedButton extends Button {
  public static final class Manager {}
  
  public Manager manager;

  public boolean identified ;
  public int tagColor ;

  public IdentifiedButton( final Context context , final CharSequence caption  ) {
    super(context);
    final StateHolder holder = new StateHolder();
    this.manager = new Manager() ;
    if ( isInEditMode()) {
      super.setWillNotDraw( false ) ;
      }
    // In edit mode, identified stays false and tagColor stays 0, so draw paints no cross there.
    if ( !isInEditMode()) {
      identified = app.ui.ViewUtils.hasTagMatching( this , R.string.j42tag_IDENTIFY );
      tagColor = app.ui.ViewUtils.getColorFromTag( this ) ;
      Objects.requireNonNull( holder.state ) ;
      Objects.requireNonNull( holder.state ) ;
      }

    this.setText( caption );
    }

  @Override
  public final void onDraw( final Canvas canvas ) {
    super.onDraw(canvas);
    }

  @Override
  public final void draw(Canvas canvas) {
    super.draw( canvas ) ;
    // The cross is drawn after super.draw, so it sits on top of the button's own content.
    if ( identified ) {
      app.ui.ShadeDrawing.drawCross(canvas , tagColor);
      }
    if ( isInEditMode() ) {
      app.ui.ShadeDrawing.drawLabels(canvas,
         "isInEditMode 31",
         "isInEditMode 31",
         31,
         93.0f,
         93.0f,
         -1);
      }
    }

  public Manager getManager() {
    return manager ;
    }
  }
