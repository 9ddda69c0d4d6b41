// Stand-in for the Vungle SDK (com.vungle.warren.AdConfig).
package com.vungle.warren;

public class AdConfig {

    public enum AdSize {
        VUNGLE_MREC(300, 250), VUNGLE_DEFAULT(-1, -1), BANNER(320, 50), BANNER_LEADERBOARD(728, 90);

        private final int width;
        private final int height;

        AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private AdSize adSize = AdSize.VUNGLE_DEFAULT;
    private boolean muted;

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * The flag is only stored and never read, so unlike the SDK it has no effect.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
