/*
 * Builds one clickable house-ad view per entry in a fixed title list and stores them in the
 * publisher helper's containers list, which also acts as a build-once guard until HouseAdCleanup
 * resets it. Each view gets a HouseAdClickListener that reports the click through the supplied
 * AdReporter, plays a press animation and tries to open a store developer page.
 */
package com.symevex.android.admob.publish;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ads.adapter.HouseAdFactory;
import ads.adapter.HouseAdController;

import com.symevex.j42randomrangegenerator.R;

import java.util.ArrayList;

import app.ui.IntentLauncher;
import app.ui.ViewAnimations;

public final class HouseAdCreator implements HouseAdFactory
{
    // ----- House Ads (if any) -----

    public HouseAdCreator( J42Publisher_Helper $ ) { publisher = $; }
     public final J42Publisher_Helper publisher;

    @Override
    public final ViewGroup[] createHouseAds( final Activity context,
                                             final PublishInfo publishInfo,
                                             final HouseAdController.AdReporter eventTracker )
    {
        // Returns null, not an empty array, when containers already exist, so a second call before
        // cleanup yields no new views and the caller must handle null.
        if ( publisher.containers != null ) return null;
        publisher.containers = new ArrayList<>();
        final String[] stringArray = new String[] {
            "J42 Party Fun Meter",
            "J42 Doctor Rorschach",
            "J42 Red Ball",
            "J42 Full Screen Timer",
            "J42 Pan Instrument",
            "J42 CeeLo Dice",
            "J42 Walking Elephant",
            "J42 TelCo Signaling",
        };
        for ( int $ = 0 ; $ != stringArray.length ; ++$ )
        {
            // Each pass inflates a fresh copy of the layout without a parent, so every title gets
            // its own independent views.
            final View v = context.getLayoutInflater().inflate( R.layout.j42_layout_house_ad_01, null, false );
            // Entries whose layout or container view is missing are skipped, so the returned array
            // can hold fewer views than there are titles and later views move down to fill the
            // gap.
            if ( v == null ) continue;
            final ViewGroup container = v.findViewById( R.id.j42IdHouseAdContainer );
            if ( container == null ) continue;
            TextView textMessage = container.findViewById( R.id.j42IdHouseAdTextTop );
            if ( textMessage != null ) textMessage.setText( stringArray[ $ ] );
            publisher.containers.add( container );
            container.setOnClickListener( new HouseAdClickListener( eventTracker, context, publishInfo, container ) );
        }
        return publisher.containers.toArray( new ViewGroup[ 0 ] );
    }

    /* ----- One-Off Classes ----- */

    public static final class HouseAdClickListener implements View.OnClickListener
    {
        public HouseAdClickListener( final HouseAdController.AdReporter tracker, final Activity context, final PublishInfo publishInfo, final ViewGroup container ) { this.reporter = tracker; this.activity = context; this.publishInfo = publishInfo; this.container = container; }
        public final HouseAdController.AdReporter reporter; public final Activity activity; public final PublishInfo publishInfo; public final ViewGroup container;

        @Override
        public final void onClick( final View view )
        {   reporter.reportLoadEvent( activity, "J42HP0137", publishInfo, HouseAdController.AdReporter.AdEvent.ON_AD_CLICK_J42H );
            ViewAnimations.animatePress( container );
            final Intent $ = new Intent( Intent.ACTION_VIEW, Uri.parse( "https://play.google.com/store/apps/developer?id=Example+Studio" ) );
            IntentLauncher.tryStartActivity( activity, $, null, 0 );
        }
    }
}
