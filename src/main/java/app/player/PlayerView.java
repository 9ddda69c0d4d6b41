/*
 * Declares what a player screen offers its presenter: dialogs, title, loading and error states,
 * control visibility, orientation, a fullscreen query and seeking. The type parameter ties each
 * view to its presenter type, which setPresenter supplies.
 */
package app.player;

import android.content.DialogInterface;

import app.dialog.Dialogs;

public interface PlayerView<T extends  PlayerPresenter>
{
    void setPresenter(T presenter);
    void showDialog(String dropTitle, Dialogs.Options dropOptions);

    void showOptionsDialog(
            String title,
            String message,
            String positiveButtonText,
            String negativeButtonText,
            DialogInterface.OnClickListener listener);

    void showTitle(String title);
    void showLoading();
    void hideLoading();

    void showError();

    void resetPlayback();

    void showControls();
    void hideControls();

    void setOrientation(int graphicInfo);

    boolean isFullscreen();

    String getWebsiteUrl();

    void close();

    void seekTo(long progress);
}
