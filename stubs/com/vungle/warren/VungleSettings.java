// Stand-in for the Vungle SDK (com.vungle.warren.VungleSettings).
package com.vungle.warren;

public final class VungleSettings {

    private VungleSettings() {
    }

    public static final class Builder {
        public VungleSettings build() {
            return new VungleSettings();
        }
    }
}
