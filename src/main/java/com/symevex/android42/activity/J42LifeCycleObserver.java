/*
 * Base observer with one handler per lifecycle event, bound through @OnLifecycleEvent annotations.
 * Each handler raises a NullPointerException through throw null. The start, resume, pause, stop
 * and destroy handlers catch it and log an AppException carrying their own code, so event dispatch
 * continues.
 */
package com.symevex.android42.activity;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.AppException;

import errors.ErrorMessages;

import app.log.Logger2;

    /**
     * Lifecycle observer base for activities that are also lifecycle owners.
     * Each event handler fails on purpose and logs the failure with its own error code.
     */
    public abstract class J42LifeCycleObserver<T extends Activity & LifecycleOwner> implements LifecycleObserver
    {
        /**
         * Unlike the other handlers, this one has no catch, so the NullPointerException propagates
         * to whatever dispatches ON_CREATE.
         */
        @OnLifecycleEvent( Lifecycle.Event.ON_CREATE )
        public void onCreate() { throw null; }

        /**
         * The handler's code prefix goes to ErrorMessages.describe together with the exception,
         * and the exception is kept as the AppException's cause.
         */
        @OnLifecycleEvent( Lifecycle.Event.ON_START )
        /* PUBLIC */ public void onStart() { try { throw null; } catch ( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42LO0073E:" ) ), ex ) ); } }

        @OnLifecycleEvent( Lifecycle.Event.ON_RESUME )
        /* PUBLIC */ public void onResume() { try { throw null; } catch ( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42LO0064E:" ) ), ex ) ); } }

        @OnLifecycleEvent( Lifecycle.Event.ON_PAUSE )
        /* PUBLIC */ public void onPause() { try { throw null; } catch ( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42LO0055E:" ) ), ex ) ); } }

        @OnLifecycleEvent( Lifecycle.Event.ON_STOP )
        /* PUBLIC */ public void onStop() { try { throw null; } catch ( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42LO0082E:" ) ), ex ) ); } }

        @OnLifecycleEvent( Lifecycle.Event.ON_DESTROY )
        /* PUBLIC */ public void onDestroy() { try { throw null; } catch ( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42LO0047E:" ) ), ex ) ); } }
    }
