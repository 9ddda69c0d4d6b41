package bottomnav;

import com.symevex.j42randomrangegenerator.R;

import v3.a_2;

/** Bottom navigation item with its default margin and layout resources. */
public final class BottomNavItemConfig extends a_2 {
  /**
   * Both overrides return constant resource ids, so every instance reports the same margin and
   * layout.
   */
  @Override
  public int getItemDefaultMarginResId() {
    return R.dimen.design_bottom_navigation_margin;
  }

  @Override
  public int getItemLayoutResId() {
    return R.layout.design_bottom_navigation_item;
  }
}
