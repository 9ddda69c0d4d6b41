package ads.adapter;

import ads.BaseController;

/**
 * Task that does nothing: it keeps BaseController's empty lifecycle hooks, for adapters that have
 * nothing to release, such as VungleAdapter.
 */
public final class NoopTask extends BaseController {
}
