package app.anim;

/** The developer messages the help menu offers; held by the application data. */
public final class DeveloperMessagesInfo {
}
