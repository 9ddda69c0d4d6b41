package bottomnav;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Bottom navigation view with at most five items. */
public final class BottomNavView extends BottomNavigationView {
  private static final int MAX_ITEM_COUNT = 5;

  public BottomNavView(Context context) {
    super(context);
  }

  public BottomNavView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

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
    // An unchanged value returns at once without touching the menu view.
    if (isItemHorizontalTranslationEnabled() != itemHorizontalTranslationEnabled) {
      super.setItemHorizontalTranslationEnabled(itemHorizontalTranslationEnabled);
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
    super.setOnNavigationItemSelectedListener(listener);
  }

  /**
   * @deprecated Use setOnItemReselectedListener instead.
   */
  @Deprecated
  public void setOnNavigationItemReselectedListener(
      OnNavigationItemReselectedListener listener) {
    super.setOnNavigationItemReselectedListener(listener);
  }

  /**
   * Listener for handling selection events on bottom navigation items.
   *
   * @deprecated Use {@link BottomNavigationView.OnNavigationItemSelectedListener} instead.
   */
  @Deprecated
  public interface OnNavigationItemSelectedListener extends BottomNavigationView.OnNavigationItemSelectedListener {}

  /**
   * Listener for handling reselection events on bottom navigation items.
   *
   * @deprecated Use {@link BottomNavigationView.OnNavigationItemReselectedListener} instead.
   */
  @Deprecated
  public interface OnNavigationItemReselectedListener extends BottomNavigationView.OnNavigationItemReselectedListener {}
}
