// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: the one controller of the process.
package runtime;

import ads.Controller;

public final class ControllerRegistry {

    private static final Controller controller = new Controller();

    private ControllerRegistry() {
    }

    public static Controller getController() {
        return controller;
    }
}
