package app.recorder;

import app.player.PlayerPresenter;
import app.player.RecordingView;

/** Presenter paired with RecordingView. */
public interface RecorderPresenter extends PlayerPresenter<RecordingView> {
}
