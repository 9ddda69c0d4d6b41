/*
 * Marker interfaces only: Presenter declares no methods and serves just to group presenter types.
 */
package app.base;

/** Base of the view/presenter contracts; app.player.PlayerPresenter extends its Presenter. */
public interface BaseContract {
    interface Presenter {
    }
}
