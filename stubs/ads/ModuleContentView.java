// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: a content view that belongs to a module.
package ads;

import android.content.Context;

public final class ModuleContentView extends ContentView {

    private final int adcModuleId;

    public ModuleContentView(Context context, int adcModuleId) {
        super(context);
        this.adcModuleId = adcModuleId;
    }

    public int getAdcModuleId() {
        return adcModuleId;
    }
}
