// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: messages waiting to be handled, in arrival order.
package ads;

import java.util.ArrayDeque;

public final class MessageQueue {

    public final ArrayDeque<QueuedMessage> pending = new ArrayDeque<>();

    public synchronized void enqueue(QueuedMessage message) {
        pending.add(message);
    }
}
