package com.symevex.android.admob.publish;

import android.app.Activity;

import ads.adapter.HouseAdController.AdReporter;
import ads.adapter.HouseAdController.AdReporter.AdEvent;

import com.symevex.android42.application.J42ApplicationMain_DATA;

/**
 * Reporter used by publish. The override only forwards, so reporting behaves exactly as in
 * AdReporter.
 */
public final class AdHelperInfo extends AdReporter {

    public AdHelperInfo(J42ApplicationMain_DATA appMain) {
        super(appMain);
    }
    
    @Override
    public final void reportLoadEvent(Activity activity, String reason, PublishInfo publishInfo, AdEvent event, Object... arg) {
        super.reportLoadEvent(activity, reason, publishInfo, event, arg);
    }
}
