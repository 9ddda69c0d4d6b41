/*
 * Acts only as a launcher: onCreate starts the system accessibility settings screen and finishes
 * at once, so this activity never keeps a screen of its own.
 */
package com.symevex.android42.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

    public class J42Activity_Settings_TTS extends AppCompatActivity
    {
        @Override
        public final void onCreate( final Bundle appSavedInstanceState )
        {   super.onCreate( appSavedInstanceState );
            Intent intent = new Intent ( Settings.ACTION_ACCESSIBILITY_SETTINGS );
            this.startActivity( intent );
            this.finish();
        }
    }
