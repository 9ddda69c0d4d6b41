package app.anim;

import java.util.ArrayList;

/** The developer messages the help menu offers; held by the application data. */
public final class DeveloperMessagesInfo {
    /** The message texts, one list row each (DevMessageAdapter). */
    public final ArrayList<String> messages = new ArrayList<>();
}
