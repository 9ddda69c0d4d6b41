package ads;

// Hands incoming messages to the queue for later processing.
public final class ControllerEventForwarder
 implements EventListener
{
 public final MessageQueue dispatcher;

 @Override
 public final void onEvent(AdMessage m)
 {
  // Each queued item is given this same queue along with the message.
  dispatcher.enqueue(new QueuedMessage(m, dispatcher));
 }

 public ControllerEventForwarder(MessageQueue dispatcher)
 {
  this.dispatcher = dispatcher;
 }
}
