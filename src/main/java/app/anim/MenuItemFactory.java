/*
 * Builds toolbar menu items whose action views are composed icon layouts, plus popup menus
 * anchored to those views, and wraps each item in an LedMenuItemController. createActionItem
 * stacks a hidden red dot, the icon and two hidden corner badges in a MeasuredIconLayout, then
 * adds the item as an always-shown action. Clicks go to the activity's onOptionsItemSelected and
 * touches go to a PressTimer. createPopupMenu then takes over an item's click to prepare and open
 * a popup, and addLabelItem fills that popup. All ids come from one static counter shared by every
 * factory.
 */
package app.anim;

import app.log.Logger2;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.core.Transformer;
import app.velnotix.CompatPopupMenu;
import app.velnotix.LedMenuItemController;
import app.ui.DeviceInfo;
import app.ui.DrawableConverter;

import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.android42.types.android.J42ImageView_LED;
import com.symevex.j42randomrangegenerator.R;


public final class MenuItemFactory {

    public MenuItemFactory(@NonNull Activity activity, @NonNull J42ApplicationMain_DATA applicationData, @NonNull Menu menu) {
        this.activity = activity;
        this.appData = applicationData;
        // Called only so that ContainerFactory.instance is set. The returned instance is not kept.
        ContainerFactory.getInstance(activity);
        this.menu = menu;
    }

    /**
     * Every action item is added to this menu, while popup entries go to their popup's own menu.
     */
    public final Menu menu;
    public final J42ApplicationMain_DATA appData;
    public final Activity activity;
    /**
     * Static and never reset, so ids keep rising across all factories and menu rebuilds.
     */
    public static int itemIdCounter = 0x42420000;
    /**
     * Fetched once per factory; addColorItem resolves its string resources through it.
     */
    public final LocalizedResources helper = LocalizedResources.getInstance();
    /**
     * Which items the activity's menu offers, the controllers of the items built, and what the
     * remove ads and consent items need. Every show flag starts on.
     */
    public static final class MenuBuilderState {
        public LedMenuItemController deviceInfoItem;
        public LedMenuItemController crashNonFatalItem;
        public LedMenuItemController crashFatalItem;
        public LedMenuItemController colorItem;
        public LedMenuItemController helpItem;
        public LedMenuItemController devMessagesItem;
        public LedMenuItemController feedbackItem;
        public LedMenuItemController resetHintsItem;
        public LedMenuItemController appSettingsItem;
        public LedMenuItemController soundSettingsItem;
        public LedMenuItemController ttsSettingsItem;
        public LedMenuItemController ratingItem;
        public LedMenuItemController java42MobileItem;
        public LedMenuItemController gdprItem;
        public LedMenuItemController appUpdateItem;
        public LedMenuItemController removeAdsItem;
        public BitmapDrawable helpIcon;
        public String paidApplicationId;
        public boolean showDebug = true;
        public boolean showDeviceInfo = true;
        public boolean showCrashNonFatal = true;
        public boolean showCrashFatal = true;
        public boolean showColor = true;
        public boolean showHelp = true;
        public boolean showDevMessages = true;
        public boolean showFeedback = true;
        public boolean showResetHints = true;
        public boolean showAppSettings = true;
        public boolean showSoundSettings = true;
        public boolean showTtsSettings = true;
        public boolean showRating = true;
        public boolean showJava42Mobile = true;
        public boolean showAppUpdate = true;
        public boolean showRemoveAds = true;
        public boolean showGdpr = true;
        public MenuItemFactory.MenuItemListener menuListener;
        public Transformer<Void, Boolean> consentCallback;
    }
    
    /** Adds the activity's own items before the standard ones. */
    public interface MenuItemListener {
        /**
         * Receives the factory itself, so implementations build their items with its add methods.
         */
        void onCreateMenuItems(MenuItemFactory factory);
    }

    /**
     * Builds one always-shown action item and returns its controller. popupWidth is used only as
     * extra dp added to the icon padding. filter, when non-null, tints the icon view alone and not
     * the badges.
     */
    public final LedMenuItemController createActionItem(String title, Drawable iconDrawable, int popupWidth, PorterDuffColorFilter filter) {
        J42ImageView_LED iconView = new J42ImageView_LED(activity);
        iconView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iconView.setImageDrawable(iconDrawable);
        iconView.setAdjustViewBounds(true);
        // 8 divided by the system display density, plus the extra amount, converted to pixels
        int iconPadding = DeviceInfo.dpToPxSystem((int) (8 / Resources.getSystem().getDisplayMetrics().density) + popupWidth);
        iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        if (filter != null) {
            iconView.setColorFilter(filter);
        }

        TextView topLeftBubble = new TextView(activity);
        FrameLayout.LayoutParams topLeftParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topLeftParams.gravity = Gravity.TOP | Gravity.START;
        topLeftBubble.setLayoutParams(topLeftParams);
        // Both badges use 8 sp white bold monospace text and start at alpha 0. Nothing here makes
        // them visible; both are handed to the controller.
        topLeftBubble.setTextSize(8.0f);
        topLeftBubble.setTextColor(Color.WHITE);
        topLeftBubble.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        // If loading or tinting the lens background fails, the error is logged and the badge is
        // kept without it, so a bad drawable does not stop the item from being built.
        try {
            topLeftBubble.setBackgroundResource(R.drawable.j42ic_lens_black_24dp);
            topLeftBubble.getBackground().setColorFilter(-5559766, android.graphics.PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            Logger2.error("J42OM0451E: Bubble resource error.", e);
        }
        topLeftBubble.setGravity(Gravity.CENTER);
        topLeftBubble.setAlpha(0.0f);
        topLeftBubble.setTag(activity.getResources().getString(R.string.j42tag_DYNAMIC_COLOR_BYPASS));

        // Same setup as the left badge, placed in the top end corner.
        TextView topRightBubble = new TextView(activity);
        FrameLayout.LayoutParams topRightParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topRightParams.gravity = Gravity.TOP | Gravity.END;
        topRightBubble.setLayoutParams(topRightParams);
        topRightBubble.setTextSize(8.0f);
        topRightBubble.setTextColor(Color.WHITE);
        topRightBubble.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        try {
            topRightBubble.setBackgroundResource(R.drawable.j42ic_lens_black_24dp);
            topRightBubble.getBackground().setColorFilter(-5559766, android.graphics.PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            Logger2.error("J42OM0469E: Bubble resource error.", e);
        }
        topRightBubble.setGravity(Gravity.CENTER);
        topRightBubble.setAlpha(0.0f);
        topRightBubble.setTag(activity.getResources().getString(R.string.j42tag_DYNAMIC_COLOR_BYPASS));


        // Passing iconDrawable lets the container drop to a quarter width when the icon is null.
        MeasuredIconLayout iconContainer = new MeasuredIconLayout(activity, iconDrawable);
        iconContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iconContainer.setForegroundGravity(Gravity.NO_GRAVITY);

        // The red dot is optional. A missing drawable, or one that is not a BitmapDrawable (which
        // makes the cast throw), is caught and logged, and the item is built without the dot.
        try {
            ImageView redDotView = new ImageView(iconContainer.getContext());
            Drawable rawDrawable = activity.getResources().getDrawable(R.drawable.j42_menu_red_dot_64x64, null);
            BitmapDrawable bitmapDrawable = (BitmapDrawable) rawDrawable;
            ImageView tempImageView = DrawableConverter.toImageView(activity, bitmapDrawable);
            tempImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tempImageView.setAdjustViewBounds(true);
            tempImageView.setAlpha(0.0f);
            iconContainer.addView(tempImageView);
        } catch (Exception e) {
            Logger2.error("J42OM0637E:", e);
        }

        // Child order sets drawing order: the red dot (when added) at the back, then the icon,
        // then the two badges on top.
        iconContainer.addView(iconView);
        iconContainer.addView(topLeftBubble);
        iconContainer.addView(topRightBubble);
        // Group and order are 0, and each call takes a fresh id from the shared counter.
        MenuItem item = menu.add(0, nextItemId(), 0, title);
        item.setIcon(iconDrawable);
        item.setActionView(iconContainer);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // An action view does not trigger the menu's own item click, so the click is forwarded to
        // the activity with this item.
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view3) {
                activity.onOptionsItemSelected(item);
            }
        });
        LedMenuItemController controller = new LedMenuItemController(activity, appData, iconView, item, topLeftBubble, topRightBubble);
        // onTouch returns false, so the click listener above still fires; the timer only flags
        // long presses on the controller.
        item.getActionView().setOnTouchListener(new PressTimer(controller));
        return controller;
    }

    /**
     * The item's action view becomes the popup anchor, so the item must already have one.
     * forceShowIcon forces icons to show in the popup.
     */
    public final CompatPopupMenu createPopupMenu(MenuItem menuItem, boolean forceShowIcon) {
        CompatPopupMenu popupMenu = new CompatPopupMenu(activity, menuItem.getActionView());
        popupMenu.setForceShowIcon(forceShowIcon);
        // Popup entries go through the same onOptionsItemSelected path as toolbar items.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                return activity.onOptionsItemSelected(item);
            }
        });
        // This replaces the click listener createActionItem set, so a click now drives the popup.
        menuItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The activity first adjusts the popup's items, then handles the anchor item
                // itself. onMenuOpened runs with feature id 42 whatever the result, and the popup
                // appears only if the item was not handled.
                activity.onPrepareOptionsMenu(popupMenu.getMenu());
                boolean selected = activity.onOptionsItemSelected(menuItem);
                activity.onMenuOpened(42, popupMenu.getMenu());
                if (!selected) {
                    popupMenu.show();
                }
            }
        });
        return popupMenu;
    }

    /**
     * Uses zero extra padding and no tint.
     */
    public final LedMenuItemController addIconItem(String title, @DrawableRes int iconResId) {
        return createActionItem(title, activity.getResources().getDrawable(iconResId), 0, null);
    }

    /**
     * Resolves the string through the helper and adds it as a popup label.
     */
    public final LedMenuItemController addColorItem(CompatPopupMenu popupMenu, @StringRes int strRes) {
        return addLabelItem(popupMenu, helper.getText(strRes));
    }

    /**
     * Adds a popup entry whose action view shows the label with a colon, so "Speed" reads
     * "Speed:", on a translucent red background. The controller gets no icon or badges, only the
     * item.
     */
    public final LedMenuItemController addLabelItem(CompatPopupMenu popupMenu, String label) {
        MenuItem item = popupMenu.getMenu().add(0, nextItemId(), 0, label);
        TextView textView = new TextView(activity);
        textView.setText(label + ":");
        item.setActionView(textView);
        item.getActionView().setBackgroundColor(0x5FFF0000);
        return new LedMenuItemController(this.activity, appData, null, item, null, null);
    }

    /**
     * Pre-increments the shared counter, so the first call anywhere returns 0x42420001 and each
     * later call returns one more.
     */
    public final int nextItemId() {
        itemIdCounter++;
        return itemIdCounter;
    }
}
