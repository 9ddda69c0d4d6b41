package com.symevex.android42.activity;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.c_2;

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
            // This sets the logging level for the whole app, not only for this observer.
            Logger2.setLevel( 3 );

            final boolean isUI = UiThreads.isMainThread();
            final boolean isOwner = context instanceof LifecycleOwner;
            // The constructor must run on the main thread with a LifecycleOwner context. Otherwise
            // it throws AppException at once and nothing is registered.
            if ( isUI && isOwner )
            {   // The observer is registered shortly after construction.
                // The observer is added 500 ms after construction.
                UiThreads.runDelayed( 500L, new Runnable() { @Override public final void run() { ((LifecycleOwner) context).getLifecycle().addObserver(new c_2() {

                // On destroy the observer removes itself, so the owner stops delivering events to
                // it.
                @Override public final void f( final LifecycleOwner owner ) { try { --createdCount; controller.onDestroyed(); owner.getLifecycle().removeObserver( this ); } catch( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42LO0158E:" ) ), ex ) ); } } // destroyed
                @Override public final void e() { try { --startedCount; controller.onStopped(); } catch( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42LO0135E:" ) ), ex ) ); } } // stopped
                @Override public final void c() { try { ++resumedCount; controller.onResumed(); } catch( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42LO0113E:" ) ), ex ) ); } } // resumed
                // Created and paused only update the counter and check that a controller is
                // present. They do not call into the controller.
                @Override public final void a() { try { ++createdCount; Objects.requireNonNull( controller ); } catch( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42LO0102E:" ) ), ex ) ); } } // created
                @Override public final void d() { try { --resumedCount; Objects.requireNonNull( controller ); } catch( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42LO0146E:" ) ), ex ) ); } } // paused
                @Override public final void g() { try { ++startedCount; controller.onStarted(); } catch( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42LO0124E:" ) ), ex ) ); } } // started

            }); } });
            } else { throw new AppException( "ERROR isUI:" + isUI + " isOwner:" + isOwner ); }
        }
        /**
         * These counters are static and shared by every observed owner. Each one holds a running
         * net count of the matching event pairs, such as resumed minus paused.
         */
        public static int createdCount; public static int startedCount; public static int resumedCount;
    }
