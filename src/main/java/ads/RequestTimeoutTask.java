/*
 * When run, removes the session and its pending request listener from the AdSessionManager; if a
 * listener was still registered, it gets a failure event, an "AdSession.on_request_failure"
 * message is sent, and the timeout is logged.
 */
package ads;


import json.JsonStorage;
import app.log.Logger2;
import sdk.SdkInstance;

public final class RequestTimeoutTask implements Runnable
{
 public final AdSessionManager adController;
 public final String adSessionId;
 public final long timeoutMillis;
 public final String zoneId;

 public void run()
 {
  adController.sessions.remove(adSessionId);
  AdRequestListener adRequestListener = adController.requests.remove(adSessionId);
  // A null result means no listener was registered under this id any more, so nothing is reported;
  // the session entry has still been removed above.
  if (adRequestListener != null)
  {
   AppEvent error = AdFactory.createError(zoneId);
   adRequestListener.onRequestFailed(error);
   JsonMap data = new JsonMap();
   JsonStorage.putString(data, "id", adSessionId);
   JsonStorage.putString(data, "zone_id", zoneId);
   JsonStorage.putInt(data, "type", 1);
   JsonStorage.putInt(data, "request_fail_reason", 26);
   (new AdMessage("AdSession.on_request_failure", 1, data)).send();
   // The log reports both the SDK-wide timeoutMs and this task's own timeoutMillis, which are read
   // from separate sources.
   String s = new StringBuilder("Timeout set to: ").append(SdkInstance.get().timeoutMs).append(" ms. ").toString();
   String s1 = (new StringBuilder()).append("AdView request time allowed: ").append(timeoutMillis).append(" ms. ").toString();
   String s2 = (new StringBuilder()).append("AdView with adSessionId(").append(adSessionId).append(") - request failed.").toString();
   Logger2.info((new StringBuilder()).append("RequestNotFilled called due to a native timeout. ").append(s).append(s1).append(s2).toString());
  }
 }

 public RequestTimeoutTask(AdSessionManager adController, String adSessionId, String zoneId, long timeoutMillis)
 {
  this.adController = adController;
  this.adSessionId = adSessionId;
  this.zoneId = zoneId;
  this.timeoutMillis = timeoutMillis;
 }
}
