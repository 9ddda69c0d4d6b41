/*
 * Looks up the listener registered on the SDK instance for the message type and hands it an
 * AdEvent carrying the message; types with no listener are dropped.
 */
package ads;

import sdk.SdkInstance;

public final class SendMessageTask implements Runnable 
{
 
 public final String type;
 public final String message;

 public void run()
 {
  try
  {
   AdEventListener listener = SdkInstance.get().listeners.get(type);
   if (listener == null)
    return;
   AdEvent event = new AdEvent(type, message);
   listener.onEvent(event);
  }
  catch (RuntimeException runtimeexception)
  {
  }
 }

 public SendMessageTask(String type, String message)
 {
  this.type = type;
  this.message = message;
 }
}
