package app.player;

/**
 * Presenter paired with VideoView2, adding fullscreen control to the player contract.
 */
public interface VideoPresenter extends PlayerPresenter<VideoView2>
{
    void setFullscreen(boolean fullscreen);
}
