/*
 * Declares a player presenter contract: it receives a view and a media item, duration and
 * progress, and can start or pause playback.
 */
package app.player;

import app.base.BaseContract;
import app.model.MediaItem;

public interface PlayerPresenter<T extends PlayerView> extends BaseContract.Presenter
{
interface Listener{}
void setListener(Listener listener);
void bindModel(MediaItem model);

void setDuration(int duration);

void setProgress(int progress);

void setModel(MediaItem clip);

boolean isReady();

void start();

void initialize(T view, MediaItem recording);

void pausePlayback();
}
