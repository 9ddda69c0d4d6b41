/*
 * Plain View whose attach hook only defers to View, adding no behaviour of its own.
 */
package widgets;

import android.content.Context;
import android.view.View;

public final class AttachListenerView extends View {

  public AttachListenerView( final Context context ) {
    super( context ) ;
    }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow() ;
    }
  }
