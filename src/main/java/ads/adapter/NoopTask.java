package ads.adapter;

import ads.BaseController;

/**
 * Task that does nothing.
 */
public final class NoopTask extends BaseController {
    /**
     * Used where an adapter has nothing to release, such as VungleAdapter.
     */
    @Override
    public final void initialize() {

    }
}
