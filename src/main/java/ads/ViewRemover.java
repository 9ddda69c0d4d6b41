/*
 * On an accepted message, removes the view registered under the message's id from an
 * AdViewContainer, doing the work on the main thread and reporting the id to the controller's
 * error reporter when no complete entry exists.
 */
package ads;

import android.view.View;

import json.JsonStorage;
import runtime.ControllerRegistry;

public final class ViewRemover implements EventListener {

    public final AdViewContainer viewContainer;

    public ViewRemover(AdViewContainer viewContainer) {
        this.viewContainer = viewContainer;
    }

    @Override // ads.EventListener
    public final void onMessage(AdMessage message) {
        if (this.viewContainer.accepts(message)) {
            // View changes must run on the main thread.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    AdViewContainer container = ViewRemover.this.viewContainer;
                    int id = JsonStorage.getInt(message.data, "id");
                    Controller controller = ControllerRegistry.getController();
                    // Both maps are cleared before the check, so an id present in only one map is
                    // dropped from it and still reported as missing.
                    View view = container.views.remove(Integer.valueOf(id));
                    ContentView contentView = container.contentViews.remove(Integer.valueOf(id));
                    if (contentView != null && view != null) {
                        // Module-backed content also has its module removed from the module
                        // manager before the view goes.
                        if (contentView instanceof ModuleContentView) {
                            ModuleManager moduleManager = controller.getModuleManager();
                            ModuleContentView moduleView = (ModuleContentView) contentView;
                            moduleManager.removeModule(moduleView.getAdcModuleId());
                        }
                        container.removeView(contentView);
                    } else {
                        // nothing registered under this id
                        controller.getErrorReporter().reportMissing(message.type, "" + id);
                    }
                }
            });
        }
    }
}
