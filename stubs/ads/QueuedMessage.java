// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: a message with the queue it waits in.
package ads;

public final class QueuedMessage {

    public final AdMessage message;
    public final MessageQueue queue;

    public QueuedMessage(AdMessage message, MessageQueue queue) {
        this.message = message;
        this.queue = queue;
    }
}
