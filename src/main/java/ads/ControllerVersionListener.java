/*
 * Copies the "version" string from a message's data onto the controller info and, when diagnostics
 * has a metadata store, also records it under "controllerVersion" while holding that store's lock.
 */
package ads;

public final class ControllerVersionListener
 implements EventListener
{
 public final Controller controller;

 @Override
 public final void onEvent(AdMessage message)
 {
  MetadataStore metadataStore = controller.getDiagnostics().metadataStore;
  controller.getControllerInfo().version = message.data.getString("version");
  if (metadataStore != null)
  {
   String version = controller.getControllerInfo().version;
   synchronized (metadataStore)
   {
    metadataStore.entries.put("controllerVersion", version);
   }
  }
 }

 public ControllerVersionListener(Controller controller)
 {
  this.controller = controller;
 }
}
