package com.symevex.android.admob.publish;

import app.log.Logger2;

public final class ShowAdOnUiThread implements Runnable {

    public final DelayedPublish delayed;

    @Override
    public void run() {
        Logger2.debug("J42PH0449D: AdMob - " + delayed.helper.adProvider.getClass().getSimpleName());
        // Runs on the activity's UI thread and prepares the helper's current adapter again with
        // the shared reporter.
        delayed.helper.adProvider.prepare(delayed.activity, delayed.helper.publishInfo, delayed.helper.callbackHolder);
    }

    public ShowAdOnUiThread(DelayedPublish delayed1) {
        delayed = delayed1;
    }
}
