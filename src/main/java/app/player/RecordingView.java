/*
 * Extends the player view for recording: a view paired with RecorderPresenter that records into a
 * file and reports its state and progress.
 */
package app.player;

import java.io.File;

import app.recorder.RecorderPresenter;

public interface RecordingView extends PlayerView<RecorderPresenter>
{
    boolean isRecording();

    void startRecording(File audioFile, boolean isScreenRecording, int orientation);

    void release();

    void setControlsEnabled(boolean enabled, boolean pauseButtonVisible);

    boolean isPlaying();

    int getProgress();
}
