package com.symevex.android.admob.publish;

import android.app.Activity;

import ads.adapter.HouseAdController;

import app.log.Logger2;

public final class DelayedPublish implements Runnable {

    public final J42Publisher_Helper helper;
    public final boolean noNetworkFinal;
    public final Activity activity;

    @Override
    public void run() {
        Logger2.debug("J42PH0444D: AdMob - publishInfo.adSize:" + helper.publishInfo.adSize);
        // && binds tighter than ||. Offline, the show is always posted. Online, it is posted only
        // when the provider exists and is initialized.
        if (helper.adProvider != null && ((HouseAdController) helper.adProvider).initialized || noNetworkFinal) {
            activity.runOnUiThread(new ShowAdOnUiThread(this));
        }
    }

    public DelayedPublish(J42Publisher_Helper helper, boolean noNetworkFinal, Activity activity) {
        this.helper = helper;
        this.noNetworkFinal = noNetworkFinal;
        this.activity = activity;
    }
}
