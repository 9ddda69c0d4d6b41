package com.symevex.android.admob.publish;

import ads.BaseController;

public final class AdViewCleaner extends BaseController {

    public final PublishInfo publishInfo;

    public AdViewCleaner(PublishInfo publishInfo) {
        super();
        this.publishInfo = publishInfo;
    }

    @Override
    public void onDestroyed() {
        // Removes the ad views and drops the reference. A second call sees null and does nothing.
        if (publishInfo.container != null) {
            publishInfo.container.removeAllViews();
            publishInfo.container = null;
        }
    }
}
