/*
 * Builds and shows a hint dialog for a hint id when the data object says the hint is due, and
 * reports the outcome through an optional callback. showHint records a user event, loads the
 * localized title and text, and builds an optional scaled icon, a title view and a text view. It
 * stacks them in a vertical list and hands that to a GlobalDialog. The dialog field is shared
 * across calls, so each new dialog dismisses the previous one. When no dialog is shown, the
 * callback runs at once with false.
 */
package app.anim;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppException;
import app.core.Transformer;
import app.log.Logger2;
import errors.ErrorMessages;
import app.ui.DeviceInfo;
import app.ui.DrawableConverter;
import app.ui.MessageDisplay;

import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.j42randomrangegenerator.R;

import java.util.ArrayList;

/**
 * Shows hint dialogs one at a time, and a new hint dismisses the previous dialog. alwaysShow skips
 * the isHintNeeded check and hides the dialog's negative button.
 */
public final class HintManager {
    /**
     * Last constructed manager; getInstance returns it or builds a new one, which stores itself
     * here.
     */
    public static HintManager instance;
    public boolean alwaysShow = false;
    public final LocalizedResources presenter;
    /**
     * The dialog from the latest showHint call that displayed one, dismissed before a replacement
     * is built.
     */
    public GlobalDialog dialog;

    public static HintManager getInstance() {
        return instance != null ? instance : new HintManager();
    }

    public HintManager() {
        instance = this;
        presenter = LocalizedResources.getInstance();
    }

    public final void showHint(Activity activity, J42ApplicationMain_DATA dataObject, int hintId, int dialogTitleResource, int hintTextResource, Drawable iconDrawable, int width, Transformer<Void, Boolean> callback, String... args) {
        Boolean complete;
        if(dataObject!=null) {
            // The data object decides, under the key "id:" plus hintId, whether this hint is due.
            boolean isHintNeeded = dataObject.isHintNeeded(activity, false, ErrorMessages.concat("id:", hintId), 1, 60000L, 1);
            if (isHintNeeded || alwaysShow) {
                // The event name uses the hint id in hex: hintId 26 gives SHO_HNT_1a.
                EventLogger.getInstance().recordUserEvent(activity, dataObject, new StringBuilder("SHO_HNT_").append(Integer.toHexString(hintId)).toString());
                String localText = presenter.getText(dialogTitleResource);
                // With args, the text resource is formatted with them; otherwise it is read as is.
                String hintText = args.length > 0 ? presenter.getText(hintTextResource, args) : presenter.getText(hintTextResource);
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = new GlobalDialog();
                GlobalDialog.DialogCallback dialogCallback = new GlobalDialog.DialogCallback() {
                    @Override
                    public final void onResult(GlobalDialog fragment, DialogInterface dialogInterface, GlobalDialog.DialogCallback.DialogResult result) {
                        // Records the result under SHO_HNT_ plus the result's string form, then
                        // dismisses the dialog. The callback gets isHintNeeded as computed before
                        // showing, so with alwaysShow it can be false even though the hint
                        // appeared.
                        EventLogger.getInstance().recordUserEvent(activity, dataObject, "SHO_HNT_" + result);
                        // The result with ordinal 2 turns further hints off
                        if (result.ordinal() == 2) {
                            dataObject.stopHints(activity);
                            String msg = presenter.getText(R.string.app_text_hints_are_disabled);
                            MessageDisplay.showSnackbar(activity, 1, msg, null);
                        }
                        fragment.dismiss();
                        if (callback != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override // java.lang.Runnable
                                public final void run() {
                                    callback.apply(isHintNeeded);
                                }
                            });
                        }
                    }

                    @Override
                    public final void onShow(androidx.appcompat.app.AlertDialog alertDialog) {
                        if (alwaysShow) {
                            // INVISIBLE keeps the button's space, so the remaining buttons do not
                            // shift.
                            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.INVISIBLE);
                        }
                    }
                };
                Drawable drawable2 = activity.getResources().getDrawable(R.drawable.j42_hint_screen_391x241_05_9p, null);
                dialog.backgroundColor = 0xffffffcb;
                dialog.background = drawable2;
                LayoutFactory layoutFactory = LayoutFactory.getInstance(activity);
                View toolbar = layoutFactory.createToolbar(activity, localText);
                // Because the background was just set, this branch runs whenever the drawable was
                // loaded, swapping the toolbar for a centered 20 sp black text view.
                if (dialog.background != null) {
                    toolbar = layoutFactory.createTextView(activity, localText, Gravity.CENTER);
                    TextView text = (TextView) toolbar;
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    text.setTextColor(Color.BLACK);
                    text.setText(localText);
                }
                ImageView image = null;
                if (iconDrawable != null) {
                    image = new ImageView(activity);
                    int i = DrawableConverter.DEFAULT_VALUE;
                    float widthValue = iconDrawable.getIntrinsicWidth();
                    float heightValue = iconDrawable.getIntrinsicHeight();
                    // Icon width is a share of the screen given by width (15 in showHintDefault),
                    // and height keeps the icon's aspect ratio: a 200 by 100 icon at 150 px wide
                    // becomes 150 by 75.
                    int pixelSize = DeviceInfo.percentOfScreenPx(activity, width, true);
                    Bitmap bitmap = DrawableConverter.convertDrawable(activity, Bitmap.class, iconDrawable);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, pixelSize, (int) ((heightValue / widthValue) * pixelSize), false);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(scaledBitmap.getWidth(), scaledBitmap.getHeight());
                    layoutParams.gravity = Gravity.CENTER;
                    image.setLayoutParams(layoutParams);
                    image.setImageBitmap(scaledBitmap);
                    if (iconDrawable instanceof VectorDrawable) {
                        // Multiplying by black draws vector icons in black while keeping their
                        // transparency.
                        image.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
                    }
                }
                TextView text2 = layoutFactory.createTextView(activity, hintText, Gravity.LEFT);
                text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                if (dialog.background != null) {
                    text2.setTextColor(Color.BLACK);
                }
                // Views are stacked in this order: the icon when present, the title, then the hint
                // text.
                ArrayList<View> items = new ArrayList<>();
                if (image != null) {
                    items.add(image);
                }
                items.add(toolbar);
                items.add(text2);
                ContainerFactory.getInstance(activity);
                DeviceInfo.getRealScreenSize(activity);
                FullSizeLayout layout = new FullSizeLayout(activity);
                layout.addView(new VerticalItemList(activity, items));

                dialog.showViewDefault(activity, localText, layout, 90, new HintDialogCallback(dialog, dialogCallback, activity, layout));
                // From here the callback runs only from the dialog's result handler.
                return;
            }
            if (callback==null) return;
            // Reaching here means isHintNeeded is false, so the callback receives false.
            complete = isHintNeeded;
        }else{
            Logger2.error(new AppException("J42HI0085E: Data object is null"));
            if (callback==null) return;
            complete = false;
        }
        callback.apply(complete);
    }

    /**
     * Uses 15 for the icon width share, with no callback and no format arguments.
     */
    public final void showHintDefault(Activity activity, J42ApplicationMain_DATA dataObject, int hintId, int dialogTitleResource, int hintTextResource, Drawable iconDrawable) {
        showHint(activity, dataObject, hintId, dialogTitleResource, hintTextResource, iconDrawable, 15, null, new String[0]);
    }

    /**
     * Same as showHint, without format arguments.
     */
    public final void showHintWithCallback(Activity activity, J42ApplicationMain_DATA dataObject, int hintId, int dialogTitleResource, int hintTextResource, Drawable iconDrawable, int width, Transformer<Void, Boolean> callback) {
        showHint(activity, dataObject, hintId, dialogTitleResource, hintTextResource, iconDrawable, width, callback, new String[0]);
    }
}
