package app.player;

/**
 * Presenter paired with VideoPlayerView, adding fullscreen control to the player contract.
 */
public interface VideoPresenter extends PlayerPresenter<VideoPlayerView>
{
    void setFullscreen(boolean fullscreen);
}
