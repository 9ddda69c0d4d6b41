package com.symevex.android42.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

    /**
     * Requests the permissions passed in the "perms" extra and finishes once the user has answered.
     */
    public class J42Activity_Permission extends FragmentActivity
    {
        @Override
        public final void onCreate( final Bundle appSavedInstanceState )
        {   super.onCreate( appSavedInstanceState );

            // The "perms" extra must be a String[]. Any other type fails on the cast. Below API 23
            // permissions are granted at install, so no request is made and the screen finishes.
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) { final String[] PERMISSIONS_ARRAY = (String[]) getIntent().getSerializableExtra( "perms" ); requestPermissions( PERMISSIONS_ARRAY, 0 ); }
            else { finish(); }
        }

        @Override
        public final void onRequestPermissionsResult( final int requestCode, final String permissions[], final int[] grantResults )
        {   super.onRequestPermissionsResult( requestCode, permissions, grantResults );
            // Finishes regardless of the request code or of which permissions were granted.
            finish();
        }
    }
