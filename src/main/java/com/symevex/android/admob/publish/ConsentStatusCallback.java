/*
 * Receives a ConsentManager.ConsentState through the Transformer interface and copies whether a
 * consent form can be offered into the shared app data. It then records the consent handler there
 * and signals completion by calling the wrapped callback with true.
 */
package com.symevex.android.admob.publish;

import ads.adapter.ConsentManager;

import app.core.AppException;
import app.core.Transformer;

import com.google.android.ump.ConsentInformation;

import com.symevex.android42.application.J42ApplicationMain_DATA;

import errors.ErrorMessages;

import app.log.Logger2;

    // ----- Consent Status Callback -----

    public final class ConsentStatusCallback implements Transformer
    {   public ConsentStatusCallback( final J42ApplicationMain_DATA appData, final ConsentManager consentHandler, final Transformer callback ) { this.appData = appData; this.consentHandler = consentHandler; this.callback = callback; }
        public final J42ApplicationMain_DATA appData; public final ConsentManager consentHandler; public final Transformer callback;

        @Override
        public final Object apply( final Object $ )
        {   final ConsentManager.ConsentState state = (ConsentManager.ConsentState) $;
            // The cast above sits outside this try, so an argument that is not a ConsentState
            // throws ClassCastException out of apply and the callback is never reached.
            try
            {   appData.setIsConsentFormAvailable( state.isConsentFormAvailable() );
                // A REQUIRED consent status clears the availability flag, even when the state reports
                // that a form exists.
                if ( appData.getIsConsentFormAvailable() && state.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED ) appData.setIsConsentFormAvailable( false );
                appData.setEndUserConsentHandler( consentHandler );
            }
            catch ( Exception ex ) { Logger2.error( new AppException( ErrorMessages.describe( ex, new StringBuilder( "J42PH0174E:" ) ), ex ) ); }
            // This call comes after the catch, so the callback receives true even when updating
            // appData failed; such a failure is only logged under its error code.
            callback.apply( true );
            return null;
        }
    }
