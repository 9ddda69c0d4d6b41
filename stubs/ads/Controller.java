// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: the controller with its modules, diagnostics, version and error reporting.
package ads;

import android.util.Log;

public final class Controller {

    private final ModuleManager moduleManager = new ModuleManager();
    private final Diagnostics diagnostics = new Diagnostics();
    private final ControllerInfo controllerInfo = new ControllerInfo();
    private final ErrorReporter errorReporter = new ErrorReporter();

    public ModuleManager getModuleManager() {
        return moduleManager;
    }

    public Diagnostics getDiagnostics() {
        return diagnostics;
    }

    public ControllerInfo getControllerInfo() {
        return controllerInfo;
    }

    public ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public static final class Diagnostics {
        public MetadataStore metadataStore = new MetadataStore();
    }

    public static final class ControllerInfo {
        public String version = "";
    }

    public static final class ErrorReporter {
        public void reportMissing(String messageType, String id) {
            Log.w("AdColony", "Message '" + messageType + "' sent with invalid id: " + id);
        }
    }
}
