/*
 * Gives interstitial ad reporting its own concrete type over HouseAdController.AdReporter without
 * changing any behaviour.
 */
package com.symevex.android.admob.publish;

import android.app.Activity;

import ads.adapter.HouseAdController;

import com.symevex.android42.application.J42ApplicationMain_DATA;

/**
 * The class is final, so its reporting cannot be overridden further; the constructor hands $ to
 * the base reporter unchanged.
 */
public final class AdEventTrackerInterstitial extends HouseAdController.AdReporter
{   public AdEventTrackerInterstitial( final J42ApplicationMain_DATA $ ) { super( $ ); }
    /**
     * Forwards all arguments, varargs included, to the base reporter without changing them.
     */
    @Override public final void reportLoadEvent( final Activity context, final String systemStep, final PublishInfo publishInfo, final HouseAdController.AdReporter.AdEvent event, final Object... args ) { super.reportLoadEvent( context, systemStep, publishInfo, event, args ); }
}
