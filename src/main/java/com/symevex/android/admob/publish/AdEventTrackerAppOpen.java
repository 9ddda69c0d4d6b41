/*
 * Extends HouseAdController.AdReporter and passes the app data to the base constructor; its
 * reportLoadEvent override forwards every argument unchanged to the base method, so reporting
 * behaves exactly as in the base class.
 */
package com.symevex.android.admob.publish;

import android.app.Activity;

import ads.adapter.HouseAdController;

import com.symevex.android42.application.J42ApplicationMain_DATA;

/* ----- One-Off Classes ----- */

public final class AdEventTrackerAppOpen extends HouseAdController.AdReporter
{   public AdEventTrackerAppOpen( final J42ApplicationMain_DATA $ ) { super( $ ); }
    @Override public final void reportLoadEvent( final Activity context, final String systemStep, final PublishInfo publishInfo, final HouseAdController.AdReporter.AdEvent event, final Object... args ) { super.reportLoadEvent( context, systemStep, publishInfo, event, args ); }
}
