/*
 * Shows transient messages in three ways. showSnackbar puts an inflated layout inside a Material
 * Snackbar, with either a timed progress bar or an indefinite indicator. showMessageBubble builds
 * a toast from an icon, a title and a message. showToast shows an HTML toast whose text is joined
 * from several parts. Each entry point does its view work only on the main thread and otherwise
 * re-posts itself toward the UI thread. showToast keeps its last toast in the static currentToast,
 * so that a later call or onDestroy can cancel it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.symevex.j42randomrangegenerator.R;

import app.anim.HeaderLayout;
import app.anim.LayoutFactory;
import app.anim.ContainerFactory;
import app.anim.LocalizedResources;
import app.binding.LayoutBinding;
import app.core.AppException;
import app.core.Transformer;
import app.velnotix.DefaultLedController;
import app.velnotix.LedController;
import app.log.Logger2;
import app.led.ProgressIndicator;
import app.task.CancellableTask;
import app.task.CustomToastImpl;

public final class MessageDisplay implements LedController {
    public interface MessageCallback {
    }

    /**
     * Maps bubbleType to a Snackbar duration in ms: 2 gives 5000, 3 gives 10000, 4 gives 15000, 5
     * gives 20000, 6 gives Integer.MAX_VALUE, 7 gives LENGTH_INDEFINITE, and any other value gives
     * 3500. Type 6 also gets no click listener. On the tap path, only a type 7 bar passes the
     * Snackbar to callback. message must not be null, because it is logged through replace.
     */
    public static void showSnackbar(final Activity activity, int bubbleType, String message, final Transformer callback) {
        int duration;
        switch (bubbleType) {
            case 2: duration = 5000; break;
            case 3: duration = 10000; break;
            case 4: duration = 15000; break;
            case 5: duration = 20000; break;
            case 6: duration = Integer.MAX_VALUE; break;
            case 7: duration = BaseTransientBottomBar.LENGTH_INDEFINITE; break;
            default: duration = 3500; break;
        }
        // Off the main thread the whole call is deferred to the UI thread through
        // runWithViewsHidden, with no views to hide.
        if (UiThreads.isMainThread()) {
            // Bind the layout using the activity's layout inflater
            final LayoutBinding binding = LayoutBinding.inflate(activity.getLayoutInflater());

            // Configure the main container
            binding.container.setVisibility(View.VISIBLE);
            // An indefinite bar has no end time, so it shows the indefinite indicator instead of a
            // timed progress bar.
            if (duration == BaseTransientBottomBar.LENGTH_INDEFINITE) {
                binding.indefiniteIndicator.setVisibility(View.VISIBLE);
            } else {
                binding.progressBar.setVisibility(View.VISIBLE);
                // Changes the progress bar's shared state object in place, then invalidates the
                // attached view, if there is one, so the new colour is drawn.
                final ProgressIndicator.ProgressIndicatorState colors = binding.progressBar.getManager().state;
                colors.primaryColor = -12914886;
                colors.secondaryColor = colors.secondaryColor;
                colors.tertiaryColor = colors.tertiaryColor;
                final View colorTarget = colors.view;
                if (colorTarget != null) {
                    colorTarget.postInvalidate();
                }
                // Same pattern for the four shape values: write them into the shared state, then
                // request a redraw.
                final ProgressIndicator.ProgressIndicatorState shape = binding.progressBar.getManager().state;
                shape.x1 = 0.05F;
                shape.y1 = 0.37F;
                shape.x2 = 0.9F;
                shape.y2 = 0.25F;
                final View shapeTarget = shape.view;
                if (shapeTarget != null) {
                    shapeTarget.postInvalidate();
                }
                // Progress is measured from this moment. The poll task runs on a worker thread and
                // calls the updater every 200 ms until duration ms have passed, so a 5000 ms bar
                // gets about 25 updates.
                long time = System.currentTimeMillis();
                Transformer p = new ToastProgressUpdater(time, duration, binding, activity);
                // Updates progress bar based on  time till duration is reached
                UiThreads.runWhenAlive(activity, "J42UT0397", 0, new TimedPollTask(
                    duration, activity, 200L, p
                ));
            }
            binding.messageText.setText(message);

            // Center the container if it has no layout parameters yet
            if (binding.container.getLayoutParams() == null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                );
                // The params end up wrap-content in both directions with centre gravity, so the
                // container sizes to its content in the middle of its parent.
                params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                binding.container.setLayoutParams(params);
            }

            // Apply margins to the message text for padding
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.messageText.getLayoutParams();
            // messageText must already carry margin layout params for the cast above. 20 dp is
            // converted to pixels and used as the margin on all four sides.
            final int padding = DeviceInfo.dpToPxSystem(20);
            lp.setMargins(padding, padding, padding, padding);

            // Build the snack bar so its view can be customised. Snackbar.make climbs from the
            // content view to a CoordinatorLayout or the content FrameLayout for its parent, and
            // throws when there is none.
            final Snackbar s = Snackbar.make(activity.findViewById(android.R.id.content), "MESSAGE GOES HERE", 23000);

            // Set the animation mode and background appearance
            s.setAnimationMode(Snackbar.ANIMATION_MODE_FADE);
            // This is the Snackbar's own root view. When it is a FrameLayout, clipping is turned
            // off so the container may draw past the bar's bounds, and the bar is stretched to
            // fill its parent if it already has layout params.
            final ViewGroup p = (ViewGroup) s.getView();
            if (p instanceof FrameLayout) {
                p.setClipChildren(false);
                p.setClipToPadding(false);
                p.setBackgroundColor(0xFF0000);
                ViewGroup.LayoutParams lp2 = p.getLayoutParams();
                if (lp2 != null) {
                    lp2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp2.height = ViewGroup.LayoutParams.MATCH_PARENT;

                    // Apply the modified LayoutParams back to the view
                    p.setLayoutParams(lp2);
                }
            }
            final View bar = p;

            // Set an OnClickListener unless the bubble type is 6
            if (bubbleType != 6)
                bar.setOnClickListener(new SnackbarActionListener(s, duration, callback));

            // Clear existing views (if any) and add the new content view
            p.removeAllViews();
            // The bar's default children, which hold the placeholder text given to make, have just
            // been removed, so only the inflated container is shown.
            p.addView(binding.container);

            // Replaces the 23000 ms given to make. LENGTH_INDEFINITE keeps the bar until it is
            // dismissed, while Integer.MAX_VALUE keeps it for that many milliseconds.
            s.setDuration(duration);

            // Show the snackbar
            s.show();

            // Newlines become " | " so a multi-line message logs on one line. The container then
            // fades and scales from 0 to 1 over 750 ms before SnackbarCallbackTask runs.
            Logger2.debug("J42UT0404D: MessageBubble:" + message.replace("\n", " | "));
            // Animate the bubble using a custom animation method
            ViewAnimations.animateFadeScale(
                activity, binding.container, 750, 0, 1, 0, 1, new SnackbarCallbackTask(activity, duration, callback, s)
            );
        } else {
            // runWithViewsHidden passes through a worker thread and then runs DeferredMessageTask,
            // with the same arguments, on the UI thread. If the activity is null or destroyed, it
            // runs on a daemon thread instead.
            UiThreads.runWithViewsHidden(activity, "J42UT0439D", 0, new DeferredMessageTask(activity, bubbleType, message, callback));
        }
    }

    /**
     * Builds the bubble from views created here and shows it through a CustomToastImpl. The width
     * from DeviceInfo.percentOfScreenPx is split 80% to the title and 20% to the icon, both 50 dp
     * high, so an adjusted width of 1000 px gives 800 px and 200 px. Off the main thread it
     * re-posts itself when context is an Activity. For any other context it only logs an error and
     * shows nothing.
     */
    @Deprecated
    public static void showMessageBubble(
        final Context context, final int where, final Drawable icon, final String title, String message,
        final int time, final int width, final Integer forceColor, final MessageCallback callback
    ) {
        if (UiThreads.isMainThread()) {
            DefaultLedController.checkManaged();

            final CancellableTask toast = new CustomToastImpl(context);
            final int height = DeviceInfo.dpToPxSystem(50);
            final int adjustedWidth = DeviceInfo.percentOfScreenPx(context, width,true);

            // Create views for title, message, and icon
            final TextView titleLabel = LayoutFactory.getInstance(context).createTextView(context, title, 3);
            titleLabel.setTextColor(ThemeColors.getDarkColor(context));
            titleLabel.setBackground(ThemeColors.createGradientDrawable(ThemeColors.getSystemColor(context), false));

            final TextView msgLabel = LayoutFactory.getInstance(context).createTextView(context, message, 3);
            msgLabel.setTextColor(ThemeColors.getAccentColor(context));
            msgLabel.setBackgroundColor(ThemeColors.getPrimaryColor(context));
            msgLabel.setGravity(Gravity.CENTER);

            final ImageView iconView = new ImageView(context);
            final int padding5 = DeviceInfo.dpToPxSystem(5);
            iconView.setPadding(padding5, padding5,padding5, padding5);
            iconView.setBackground(ThemeColors.createGradientDrawable(ThemeColors.getSystemColor(context), false));
            // With no icon the bundled logo drawable is used. Either way the drawable is converted
            // to a Bitmap before being set.
            final Drawable dr = icon == null
                    ? context.getResources().getDrawable(R.drawable.j42_logo_064x064_transparent)
                    : icon;
            final Bitmap bmp = DrawableConverter.convertDrawable(context, Bitmap.class, dr);
            iconView.setImageBitmap(bmp);

            // Setup layout
            final View top;
            // Put the Icon and Title in the same row (Horizontal)
            if (title != null) {
                // With a title, the icon and title share one horizontal row. Each child whose
                // current params are LinearLayout params gets weight 1 when it is added.
                final ContainerFactory rowFactory = ContainerFactory.getInstance(context);
                final View[] rowViews = {iconView, titleLabel};
                final LinearLayout row = new LinearLayout(context);
                top = row;
                top.setBackground(context.getResources().getDrawable(android.R.drawable.btn_default_small));
                row.setOrientation(LinearLayout.HORIZONTAL);
                top.setTag(rowFactory.resources.getText(R.string.j42tag_DYNAMIC_COLOR_TINT2));
                top.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                for (int x = 0; x < 2; x++) {
                    final View child = rowViews[x];
                    if (child != null) {
                        row.addView(child);
                        if (child.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                            ((LinearLayout.LayoutParams) child.getLayoutParams()).weight = 1.0F;
                        }
                    }
                }
            } else {
                // Hidden placeholder when there is no title
                top = new Button(context);
                // Without a title, a GONE Button stands in, so createRow still receives a top view
                // but gives it no space.
                top.setVisibility(View.GONE);
            }

            // Size the title and the icon
            titleLabel.setLayoutParams(
                new LinearLayout.LayoutParams(
                    (int)(adjustedWidth * 0.8F), height, Gravity.BOTTOM)
            );

            iconView.setLayoutParams(
                new LinearLayout.LayoutParams(
                    (int)(adjustedWidth * 0.2F), height, 20.0F)
            );

            // Combine the icon/title line and the message
            final View mainLayout = ContainerFactory.getInstance(context).createRow(
                context, top, msgLabel
            );

            // Configure layout properties (background, padding, etc.)
            mainLayout.setBackgroundColor(forceColor != null ? forceColor : ThemeColors.getSystemColor(context));
            // A non-null forceColor has just replaced the system colour as the background. This
            // adds 5 dp of padding around the title row and the message.
            final int padding = DeviceInfo.dpToPxSystem(5);
            mainLayout.setPadding(padding, padding, padding, padding);

            titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26); // Adjust the size as needed
            msgLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22); // Adjust the size as needed

            // Display the toast/popup
            toast.toast.setView(mainLayout);
            // time is passed straight to the toast as its duration.
            toast.toast.setDuration(time);
            toast.setGravity(where);

            // Set gravity
            switch (where) {
                // Only CENTER and BOTTOM are kept. Any other where, such as Gravity.LEFT, ends up
                // as TOP and replaces the gravity set just above.
                case Gravity.CENTER: toast.setGravity(Gravity.CENTER); break;
                case Gravity.BOTTOM: toast.setGravity(Gravity.BOTTOM); break;
                default: toast.setGravity(Gravity.TOP); break;
            }

            // Show the toast in both cases
            if (callback != null) {
                toast.show();
            } else {
                toast.show();
            }
        } else if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    showMessageBubble(context, where, icon, title, message, time, width, forceColor, callback);
                }
            });
        } else {
            Logger2.error(new AppException("J42UT0376E: Not UI Thread"));
        }
    }

    /**
     * Last toast shown by showToast. It is read and replaced only from the main thread, so
     * cancelToast can remove it later.
     */
    public static Toast currentToast = null;
    /**
     * Reused by every showToast call and cleared at its start, so it holds only the latest joined
     * text.
     */
    public static StringBuffer messageBuffer = new StringBuffer();

    // Cancels the current toast, if any
    public static void cancelToast() {
        // The reference is nulled after cancelling, so later calls do nothing until another toast
        // is shown.
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    /**
     * Joins the title parts with trim between them, renders the result as HTML in a HeaderLayout
     * and shows it as a custom toast. With overwrite false the previous toast is cancelled first.
     * With true the previous toast keeps showing, but currentToast then points only to the new
     * one. time 0 gives LENGTH_SHORT and any other value gives LENGTH_LONG.
     */
    public static void showToast(final Activity activity, final boolean overwrite, final int gravity, final int time, final Drawable icon, final String trim, final String... title) {
        if (UiThreads.isMainThread()) {
            if (!overwrite) {
                cancelToast();
            }
            final long start = System.currentTimeMillis();
            currentToast = new Toast(activity.getApplicationContext());
            messageBuffer.setLength(0);
            // Example: the parts {"A","B","C"} with trim "<br>" give "A<br>B<br>C". No separator
            // follows the last part, and a null title leaves the text empty.
            for (int x = 0; title != null && x != title.length; ++x) {
                StringBuffer buffer = messageBuffer.append(title[x]);
                if (x != title.length - 1) {
                    buffer.append(trim);
                }
            }
            currentToast.setDuration(time == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);

            final LayoutFactory factory = LayoutFactory.getInstance(activity);
            final String text = messageBuffer.toString();
            final HeaderLayout layout = new HeaderLayout(factory, activity, activity);
            layout.setClickable(false);
            // API 24 and later use the flags overload with 0, because older versions only have the
            // single-argument form.
            layout.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(text, 0) : Html.fromHtml(text));
            factory.applyTextStyle(layout);
            layout.setBackground(icon != null ? icon
                    : LocalizedResources.getInstance().getDrawable(R.drawable.j42_hint_screen_064x064_01_9p));

            // Horizontal padding for the custom toast
            final int margin = DeviceInfo.dpToPxSystem(50);
            layout.setPadding(margin, 0, margin, 0);
            currentToast.setView(layout);
            // Places the toast by gravity with a vertical offset of 50 dp.
            currentToast.setGravity(gravity, 0, DeviceInfo.dpToPxSystem(50));

            currentToast.show();

            Logger2.debug("J42UT0195D: ToastMsg:" + messageBuffer.toString());
        } else {
            activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        showToast(activity, overwrite, gravity, time, icon, trim, title);
                    }
                }
            );
        }
    }

    /**
     * Only whether toastLenSeconds is 0 matters, since showToast maps it to short or long. This
     * method always cancels the previous toast and uses the framed bubble drawable.
     */
    public static void showToastDefault(final Activity activity, final int gravity, final int toastLenSeconds, final String splitToken, final String... message) {
        showToast(activity, false, gravity, toastLenSeconds, activity.getResources().getDrawable(R.drawable.shape_message_bubble_framed), splitToken, message);
    }

    /**
     * The LedController hooks below need no work here; only onDestroy acts.
     */
    @Override
    public void prepare() {

    }

    @Override
    public void show(Context context, boolean reset) {

    }

    @Override
    public void hide(Context context, boolean reset) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void markManaged() {

    }

    @Override
    public void onDestroy() {
        // Cancels any toast still showing from showToast.
        cancelToast();
    }
}
