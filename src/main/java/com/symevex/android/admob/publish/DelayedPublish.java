package com.symevex.android.admob.publish;

import android.app.Activity;

import ads.adapter.HouseAdController;

import app.log.Logger2;

public final class DelayedPublish implements Runnable {

    public final J42Publisher_Helper helper;
    public final boolean noNetworkFinal;
    public final Activity pause;

    @Override
    public void run() {
        Logger2.debug("J42PH0444D: AdMob - publishInfo.adSize:" + helper.publishInfo.adSize);
        // && binds tighter than ||. Offline, the show is always posted. Online, it is posted only
        // when the provider exists and is initialized.
        if (helper.adProvider != null && ((HouseAdController) helper.adProvider).initialized || noNetworkFinal) {
            pause.runOnUiThread(new ShowAdOnUiThread(this));
        }
    }

    public DelayedPublish(J42Publisher_Helper helper1, boolean noNetworkFinal1, Activity pause1) {
        helper = helper1;
        noNetworkFinal = noNetworkFinal1;
        pause = pause1;
    }
}
