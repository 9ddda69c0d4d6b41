/*
 * Shortly after construction, registers an anonymous lifecycle observer on a LifecycleOwner
 * context. The observer forwards destroy, stop, resume and start to a BaseController and keeps
 * static counts of created, started and resumed owners. Construction must happen on the main
 * thread with a LifecycleOwner context; otherwise it throws AppException.
 */
package com.symevex.android42.activity;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import ads.BaseController;

import app.core.AppException;
import app.core.CallSiteInfo;

import errors.ErrorMessages;

import java.util.Objects;

import app.log.Logger2;

import app.ui.UiThreads;

    public final class J42LifeCycleObserver_Activity
    {
        public J42LifeCycleObserver_Activity( final Context context, final BaseController controller )
        {   new CallSiteInfo( 2 );
            Logger2.setLevel( 3 );

            final boolean isUI = UiThreads.isMainThread();
            final boolean isOwner = context instanceof LifecycleOwner;
            // The error message records both checks, e.g. "ERROR isUI:false isOwner:true" when the
            // object is built off the main thread.
            if ( isUI && isOwner )
            {   // The observer is registered shortly after construction.
                // Because the observer is added 500 later, the lifecycle replays missed events on
                // registration: an owner that is already resumed sends ON_CREATE, ON_START and
                // ON_RESUME in order, so the counters and controller still see them.
                UiThreads.runDelayed( 500L, new Runnable() { @Override public final void run() { ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleObserver() {

                // The count drops before the controller runs, so it stays updated even if
                // onDestroyed throws; removing the observer stops further events from this owner.
                @OnLifecycleEvent( Lifecycle.Event.ON_DESTROY ) public final void onDestroy( final LifecycleOwner owner ) { try { --createdCount; controller.onDestroyed(); owner.getLifecycle().removeObserver( this ); } catch( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42LO0158E:" ) ), ex ) ); } } // destroyed
                @OnLifecycleEvent( Lifecycle.Event.ON_STOP ) public final void onStop() { try { --startedCount; controller.onStopped(); } catch( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42LO0135E:" ) ), ex ) ); } } // stopped
                @OnLifecycleEvent( Lifecycle.Event.ON_RESUME ) public final void onResume() { try { ++resumedCount; controller.onResumed(); } catch( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42LO0113E:" ) ), ex ) ); } } // resumed
                // Create and pause only update counts and check the controller, calling no
                // controller method.
                @OnLifecycleEvent( Lifecycle.Event.ON_CREATE ) public final void onCreate() { try { ++createdCount; Objects.requireNonNull( controller ); } catch( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42LO0102E:" ) ), ex ) ); } } // created
                @OnLifecycleEvent( Lifecycle.Event.ON_PAUSE ) public final void onPause() { try { --resumedCount; Objects.requireNonNull( controller ); } catch( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42LO0146E:" ) ), ex ) ); } } // paused
                @OnLifecycleEvent( Lifecycle.Event.ON_START ) public final void onStart() { try { ++startedCount; controller.onStarted(); } catch( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42LO0124E:" ) ), ex ) ); } } // started

            }); } });
            } else { throw new AppException( "ERROR isUI:" + isUI + " isOwner:" + isOwner ); }
        }
        /**
         * Static, so the counts are shared by every observer in the process: two resumed owners
         * give resumedCount 2, and one pausing drops it to 1.
         */
        public static int createdCount; public static int startedCount; public static int resumedCount;
    }
