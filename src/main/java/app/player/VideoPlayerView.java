/*
 * View contract for the video presenter, adding orientation switching and showing or hiding of the
 * player.
 */
package app.player;

/**
 * View paired with VideoPresenter, adding orientation toggling and visibility control.
 */
public interface VideoPlayerView extends PlayerView<VideoPresenter>
{
    void toggleOrientation();
    void setVisibility(boolean visibility);
}
