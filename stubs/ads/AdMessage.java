// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: a message of a type with a JSON payload; send delivers it to the listeners registered for its
// type.
package ads;

import sdk.SdkInstance;

public final class AdMessage {

    public final String type;
    public final int id;
    public final JsonMap data;

    public AdMessage(String type, int id, JsonMap data) {
        this.type = type;
        this.id = id;
        this.data = data;
    }

    public void send() {
        SdkInstance.get().dispatch(this);
    }
}
