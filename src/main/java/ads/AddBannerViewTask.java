package ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public final class AddBannerViewTask implements Runnable
{
 public final Context context;
 public final Banner banner;

 public void run()
 {

  Banner.IndicatorView indicatorView = banner.new IndicatorView(context);
  banner.adView = indicatorView;
  // A 4dp square placed at the bottom-left corner of the container.
  FrameLayout.LayoutParams layoutparams;
  // At density 2 the square is 8 px, with a top margin of container height minus 8.
  layoutparams = new FrameLayout.LayoutParams((int)(4F * banner.density), (int)(4F * banner.density));
  layoutparams.setMargins(0, banner.container.height - (int)(4F * banner.density), 0, 0);
  // No gravity keeps the top-left default, so the top margin alone moves it down.
  layoutparams.gravity = Gravity.NO_GRAVITY;
  banner.container.addView(banner.adView, layoutparams);
 }

 public AddBannerViewTask(Banner banner, Context context)
 {
  this.banner = banner;
  this.context = context;
 }
}
