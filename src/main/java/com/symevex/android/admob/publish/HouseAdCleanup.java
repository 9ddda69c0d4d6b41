/*
 * On destruction, drops the helper's ad provider, publish info and house-ad containers and
 * detaches its observer from the process lifecycle; nulling containers lets
 * HouseAdCreator.createHouseAds build a fresh set next time.
 */
package com.symevex.android.admob.publish;

import androidx.lifecycle.ProcessLifecycleOwner;

import ads.BaseController;

public final class HouseAdCleanup extends BaseController
{
    public HouseAdCleanup( final J42Publisher_Helper $ ) { super(); helper = $; }
    public final J42Publisher_Helper helper;

    @Override
    public final void onDestroyed() { helper.adProvider = null; helper.publishInfo = null; if ( helper.containers != null ) { helper.containers.clear(); helper.containers = null; } ProcessLifecycleOwner.get().getLifecycle().removeObserver( helper.lifecycleObserver ); }

    @Override public final void onStopped() { /*deliberately*/ }
    @Override public final void onStarted() { /*deliberately*/ }
}
