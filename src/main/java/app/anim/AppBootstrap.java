/*
 * Building one converts 48 dp to pixels, then publishes itself as the static instance.
 */
package app.anim;

import app.ui.DeviceInfo;

public final class AppBootstrap {
    public AppBootstrap() {
        DeviceInfo.dpToPxSystem(48);
        instance = this;
    }

    public static AppBootstrap instance;
}
