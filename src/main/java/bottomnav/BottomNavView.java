package bottomnav;

import v3.e_2;

/** Bottom navigation view with at most five items. */
public final class BottomNavView extends e_2 {
  private static final int MAX_ITEM_COUNT = 5;

  @Override
  public int getMaxItemCount() {
    return MAX_ITEM_COUNT;
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int suggestedMinimumHeight = getSuggestedMinimumHeight();
    // Only a non-exact height with a positive minimum is changed; an EXACTLY spec or a zero
    // minimum passes through unchanged.
    if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && suggestedMinimumHeight > 0) {
      int suggestedMinimumHeightPlusPadding = suggestedMinimumHeight + getPaddingTop() + getPaddingBottom();
      // Take the smaller of the offered size and the minimum plus padding, then force EXACTLY.
      // Example: offered 200, minimum 56, padding 8 and 8 gives exactly 72.
      heightMeasureSpec =
          MeasureSpec.makeMeasureSpec(
              Math.min(MeasureSpec.getSize(heightMeasureSpec), suggestedMinimumHeightPlusPadding),
              MeasureSpec.EXACTLY);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /** Set the item horizontal translation flag of the menu view. */
  public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
    g3.b_2 menuView = (g3.b_2) getMenuView();
    // An unchanged value returns at once without touching the menu view.
    if (menuView.t != itemHorizontalTranslationEnabled) {
      menuView.setItemHorizontalTranslationEnabled(itemHorizontalTranslationEnabled);
      getPresenter();
      // Always ends in a NullPointerException.
      throw null;
    }
  }

  /**
   * @deprecated Use setOnItemSelectedListener instead.
   */
  @Deprecated
  public void setOnNavigationItemSelectedListener(
      OnNavigationItemSelectedListener listener) {
    // Delegates unchanged; the deprecated listener type extends the current one, so it is accepted
    // as is.
    setOnItemSelectedListener(listener);
  }

  /**
   * @deprecated Use setOnItemReselectedListener instead.
   */
  @Deprecated
  public void setOnNavigationItemReselectedListener(
      OnNavigationItemReselectedListener listener) {
    setOnItemReselectedListener(listener);
  }

  /**
   * Listener for handling selection events on bottom navigation items.
   *
   * @deprecated Use {@link e_2.b_2} instead.
   */
  @Deprecated
  public interface OnNavigationItemSelectedListener extends e_2.b_2 {}

  /**
   * Listener for handling reselection events on bottom navigation items.
   *
   * @deprecated Use {@link e_2.a_2} instead.
   */
  @Deprecated
  public interface OnNavigationItemReselectedListener extends e_2.a_2 {}
}
