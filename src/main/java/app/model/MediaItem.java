package app.model;

/** A playable or recorded clip, the model the app.player presenters are bound to. */
public interface MediaItem {
}
