/*
 * Registers itself for "CustomMessage.controller_send" when constructed; each message's type and
 * text are posted through ThreadUtils as a SendMessageTask that delivers them.
 */
package ads;

import sdk.SdkInstance;

public final class CustomMessageListener
 implements EventListener
{
 @Override
 public final void onEvent(AdMessage m)
 {
  JsonMap objectmap = m.data;
  String type = objectmap.getString("type");
  String message = objectmap.getString("message");
  ThreadUtils.post(new SendMessageTask(type, message));
 }

 public CustomMessageListener()
 {
  SdkInstance.addListener("CustomMessage.controller_send", this);
 }
}
