/*
 * On a click, opens the ad's click URL as a view intent through ThreadUtils, then reports the
 * click to the ad manager using the ad view's session id.
 */
package ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import sdk.SdkInstance;

public final class AdClickListener implements View.OnClickListener
{
 public final AdView adView;

 @Override
 public final void onClick(View view)
 {
  // The click URL is read from the ad view on each click, so a value set after construction is the
  // one opened.
  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adView.clickUrl));
  ThreadUtils.launch(intent);
  SdkInstance.get().getAdManager().handleClick(adView.getAdSessionId());
 }

 public AdClickListener(AdView adView)
 {
  this.adView = adView;
 }
}
