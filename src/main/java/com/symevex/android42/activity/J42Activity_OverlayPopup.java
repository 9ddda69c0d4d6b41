/*
 * Activity that shows a centred card with a header message and an animated LED progress bar, sized
 * from the static widthRatio and heightRatio, and coordinates with the static overlayCallback.
 * After onCreate it waits a 25 delay and asks the callback to show the overlay. When the callback
 * runs its continuation, a PopupDismisser is scheduled another 25 later. The statics must be set
 * before the activity starts; without a callback only an error button appears and a PopupDismisser
 * is scheduled after 3L*1000.
 */
package com.symevex.android42.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.symevex.android42.types.J42Dimension;
import com.symevex.android42.types.android.J42ProgressBar_LED;
import com.symevex.j42randomrangegenerator.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.anim.LayoutFactory;
import app.anim.ContainerFactory;

import app.ui.DeviceInfo;
import app.ui.ThemeColors;
import app.ui.UiThreads;

import widgets.IdentifiedButton;

    public class J42Activity_OverlayPopup extends AppCompatActivity
    {
        public abstract static class OverlayCallback { public abstract void showOverlay( final boolean onOff, final Runnable thenRun ); }
        /**
         * These process-wide statics are read during onCreate and by the runnables; ratios left at
         * 0 give a zero-size card, since they multiply the screen size directly.
         */
        public static OverlayCallback overlayCallback; public static float widthRatio; public static float heightRatio;

        @Override
        public final void onCreate( final Bundle appSavedInstanceState )
        {  super.onCreate( appSavedInstanceState );

           this.overridePendingTransition( R.anim.j42anim_fade_in, R.anim.j42anim_fly_out );

           final WindowManager.LayoutParams wmlp = getWindow().getAttributes();
           getWindow().setAttributes(wmlp);

           getWindow().getDecorView().setBackgroundColor(0x424242);

           // With no callback nothing could show or release the overlay, so the screen shows an
           // error button whose text records whether a saved state was present, and a
           // PopupDismisser is scheduled after the 3L*1000 delay.
           if ( overlayCallback == null ) { setContentView( new IdentifiedButton( this, "DEVICE ERROR 136 " + ( appSavedInstanceState == null ) ) ); UiThreads.startDaemonThread( 3L*1000, new PopupDismisser( this, this ) ); return; }

           // Any exception while building the layout is swallowed and replaced by a placeholder
           // button, so the delayed show below still runs.
           try { setContentView( buildContentView() ); } catch(Exception exx) { setContentView( new IdentifiedButton( this, "\u231b \u231b \u231b" ) ); }

           // Runs OverlayDelayedShow on a daemon thread after a 25 delay, while ThemeColors.apply
           // below continues on this thread.
           UiThreads.startDaemonThread( 25L, new OverlayDelayedShow( this, this ) );

           // Apply Color to the container
           ThemeColors.apply( this, findViewById( android.R.id.content ) );
        }

                /**
                 * Builds a full-screen FrameLayout holding one card: a header row with the working
                 * text and a body row that takes the remaining height, with a 20dp spacer above
                 * the LED bar. If overlayCallback is cleared during the build, requireNonNull
                 * throws NullPointerException, which onCreate turns into the placeholder.
                 */
                public final View buildContentView()
                {  final LayoutFactory $ = LayoutFactory.getInstance( this );
                   Objects.requireNonNull( overlayCallback );

                   // Header: the "working" message.
                   final MessageToolbar toolbar = new MessageToolbar( this, this ); {
                   toolbar.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT ) );
                   if ( getString( R.string.app_text_working ) != null ) { final TextView splashTextView = new TextView( this ); { splashTextView.setText( getString( R.string.app_text_working ) ); splashTextView.setTextSize( TypedValue.COMPLEX_UNIT_SP, 20 ); } toolbar.addView( splashTextView ); } }
                   final List<View> toolbarList = Collections.<View>singletonList( toolbar );
                   Objects.requireNonNull( overlayCallback );

                   // Content: a spacer above the LED progress bar.
                   final View strut = new View( this ); strut.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfo.dpToPxSystem( 20 ) ) ); strut.setBackgroundColor( Color.TRANSPARENT );
                   final J42ProgressBar_LED led = new J42ProgressBar_LED( this );
                   led.getManager().options.animated = true;
                   led.setIndeterminate( true );
                   // The sizes passed here go through dpToPxSystem but are overwritten on the next
                   // two lines, so only the weight of 1 from this constructor takes effect.
                   final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( DeviceInfo.dpToPxSystem( LinearLayout.LayoutParams.WRAP_CONTENT ), DeviceInfo.dpToPxSystem( LinearLayout.LayoutParams.WRAP_CONTENT ), 1 /* float weight*/ );
                   params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                   params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                   led.setLayoutParams( params );

                   final ContainerFactory shared = ContainerFactory.instance;
                   // Uses the shared ContainerFactory instance when one exists and creates a new one
                   // otherwise.
                   final ContainerFactory arranger = shared == null ? new ContainerFactory() : shared;
                   final View[] contentViews = { strut, led };
                   final LinearLayout column = new LinearLayout( this );
                   column.setOrientation( LinearLayout.VERTICAL );
                   // The tag text comes from arranger's resources, which is why a ContainerFactory
                   // is needed even when no shared instance exists.
                   column.setTag( arranger.resources.getText( R.string.j42tag_DYNAMIC_COLOR_BYPASS ) );
                   column.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
                   column.setGravity( Gravity.CENTER );
                   // Adds exactly the two views in contentViews, spacer first, so the spacer sits
                   // above the LED bar.
                   for ( int i = 0; i < 2; i++ ) column.addView( contentViews[ i ] );
                   final List<View> layoutList = Collections.<View>singletonList( column );
                   Objects.requireNonNull( overlayCallback );
                   Objects.requireNonNull( $ );

                   final ArrayList<View> rows = new ArrayList<>();
                   if ( toolbarList != null )
                   {  final View header = ContainerFactory.getInstance( this ).createColumn( this, toolbarList, Gravity.CENTER );
                      header.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT ) );
                      rows.add( header );
                   }
                   if ( layoutList != null )
                   {  final ViewGroup group = ContainerFactory.getInstance( this ).createColumn( this, layoutList, Gravity.CENTER );
                      final View body = ContainerFactory.getInstance( this ).wrapInColumn( this, group );
                      // A height of 0 with weight 1 makes the body take all the card height left
                      // after the wrap-content header.
                      body.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F ) );
                      rows.add( body );
                   }

                   final View card = ContainerFactory.getInstance( this ).createColumn( this, rows, Gravity.TOP );
                   // The card size is the screen size scaled by the ratios and truncated: a 1080
                   // px wide screen with widthRatio 0.8 gives 864 px.
                   final int minWidth = (int) ( DeviceInfo.getScreenSizePx( this ).width * widthRatio );
                   final int minHeight = (int) ( DeviceInfo.getScreenSizePx( this ).height * heightRatio );
                   card.setLayoutParams( new FrameLayout.LayoutParams( minWidth, minHeight, Gravity.CENTER ) );

                   final FrameLayout frame = new FrameLayout( this );
                   { final J42Dimension ssp = DeviceInfo.getScreenSizePx( this ); frame.setLayoutParams( new ViewGroup.LayoutParams( (int) ssp.width, (int) ssp.height ) ); }
                   frame.addView( card );
                   return frame;
                }

        public static final class OverlayDelayedShow implements Runnable
        {   public OverlayDelayedShow( final J42Activity_OverlayPopup popup, final Activity activity ) { this.popup = popup; this.activity = activity; }
            public final J42Activity_OverlayPopup popup; public final Activity activity;
            /**
             * overlayCallback is copied to a local first so the null check and the call use the
             * same object even if the static changes between them on another thread.
             */
            @Override public final void run() { final OverlayCallback callback = overlayCallback; if ( callback != null ) callback.showOverlay( true /* show */, new OverlayPostShowRunnable( this ) ); }
        }

        public static final class OverlayPostShowRunnable implements Runnable
        {   public OverlayPostShowRunnable( final OverlayDelayedShow delayedShow ) { this.delayedShow = delayedShow; }
            public final OverlayDelayedShow delayedShow;
            /**
             * overlayCallback is checked again when the continuation runs; if it has been cleared
             * by then, no PopupDismisser is scheduled.
             */
            @Override public final void run()
            {   if ( overlayCallback != null )
                {   final J42Activity_OverlayPopup popup = delayedShow.popup;
                    final Activity activity = delayedShow.activity;
                    Objects.requireNonNull( popup );
                    UiThreads.startDaemonThread( 25L, new PopupDismisser( popup, activity ) );
                }
            }
        }
    }
