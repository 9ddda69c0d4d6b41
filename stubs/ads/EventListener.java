// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: a listener for the SDK's messages. Listeners override one of the two forms; the SDK
// delivers through onEvent, which hands the message on to onMessage unless overridden.
package ads;

public interface EventListener {

    default void onEvent(AdMessage message) {
        onMessage(message);
    }

    default void onMessage(AdMessage message) {
    }
}
