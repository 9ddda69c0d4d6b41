package bottomnav;

import android.content.Context;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.symevex.j42randomrangegenerator.R;

/** Bottom navigation item with its default margin and layout resources. */
public final class BottomNavItemConfig extends BottomNavigationItemView {
  public BottomNavItemConfig(Context context) {
    super(context);
  }

  /**
   * Both return constant resource ids, so every instance reports the same margin and
   * layout.
   */
  public int getItemDefaultMarginResId() {
    return R.dimen.design_bottom_navigation_margin;
  }

  public int getItemLayoutResId() {
    return R.layout.design_bottom_navigation_item;
  }
}
