/*
 * Drives one menu item and the parts of its action view: an LED image, a status text and a title
 * text. LED state and appearance go through the image's LED manager. The texts are shown and then
 * faded. The image can be scaled or spun. runAction can show a hint before running a follow-up.
 * Methods that touch the LED check ledImage for null, but menuItem and the two text views are used
 * without checks.
 */
package app.velnotix;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import app.anim.HintManager;
import app.anim.LocalizedResources;
import app.anim.SpinAnimator;
import app.core.AppException;
import app.log.Logger2;
import app.ui.UiThreads;

import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.android42.types.android.J42ImageView_LED;

public final class LedMenuItemController {
    public final Activity activity;
    public final J42ApplicationMain_DATA appData;
    public final J42ImageView_LED ledImage;
    public final MenuItem menuItem;
    public final TextView statusText;
    public final TextView titleText;
    public final SpinAnimator loader;
    /**
     * hintId 0 makes runAction skip the hint. The title and text resource ids are only passed on
     * to the hint.
     */
    public int hintTitleRes;
    public int hintId;
    public int hintTextRes;
    public boolean pending = false;
    public int offset = 0;
    public LedMenuItemController(
            Activity activity,
            J42ApplicationMain_DATA appData,
            J42ImageView_LED ledImage,
            MenuItem menuItem,
            TextView statusView,
            TextView titleView
    ) {
        new AlphaAnimation( 0.0f, 1.0f );
        this.activity = activity;
        this.appData = appData;
        this.ledImage = ledImage;
        this.menuItem = menuItem;
        this.statusText = statusView;
        this.titleText = titleView;

        this.loader = new SpinAnimator(activity, 0, null, null, null, null, null, null);

    }
    public void setMessage(CharSequence message, boolean waitNoAnim) {
        try {
            statusText.setText(message);
            // Alpha is reset before any animation, so text hidden by an earlier fade shows again
            // at once.
            statusText.setAlpha(1f); // Reset to fully visible
            // The zero-length animation to 1 replaces any pending fade on the same animator, so
            // the text stays visible. Without it, the text stays for 1 s and then fades over 2 s,
            // so it is gone after 3 s.
            if (waitNoAnim) {
                statusText.animate()
                        .alpha(1f)
                        .setStartDelay(0)
                        .setDuration(0)
                        .start();
            } else {
                statusText.animate()
                        .alpha(0f)
                        .setStartDelay(1000)
                        .setDuration(2000)
                        .start();
            }
        } catch (Exception e) {
            Logger2.error("J42MI0069E:", e);
        }
    }
    public void clearBadge() {
        try {
            // Sets the title to "1" and then uses the same fade: 1 s of delay and 2 s of fade.
            titleText.setText( "1");
            titleText.setAlpha(1f); // Reset to fully visible
            titleText.animate()
                    .alpha(0f)
                    .setStartDelay(1000)
                    .setDuration(2000)
                    .start();
        } catch (Exception e) {
            Logger2.error("J42MI0069E:", e);
        }
    }
    public void setChecked(Context context, boolean blink, Boolean solid) {
        if ( ledImage != null ) {
            // The LED is marked active before blinking and on are set.
            ledImage.getJ42ManagerLED().state.active = true;
            ledImage.getJ42ManagerLED().setBlinking( blink );
            // When solid is null, on follows blink. (true, null) gives blinking and on, and (true,
            // false) gives blinking and off.
            ledImage.getJ42ManagerLED().setOn( solid != null ? solid : blink );
        }
    }
    /** Appearance (alpha, radius, glow) of the lit and the unlit LED, and its blink period. */
    public void setAlphas( float alphaOn, float radiusOn, float glowOn, float alphaOff, float radiusOff, float glowOff, int period ) {
        if ( ledImage != null ) {
            ledImage.getJ42ManagerLED().setOnAppearance( alphaOn, radiusOn, glowOn );
            ledImage.getJ42ManagerLED().setOffAppearance( alphaOff, radiusOff, glowOff );
            // The blink period is written straight to the manager's state, not through a setter.
            ledImage.getJ42ManagerLED().state.period = period;
        }
    }
    /** Runs the given action after the hint, or at once when no hint style is set. */
    public void runAction(Runnable after) {
        // The hint path wraps after in CompletionCallback, which ignores the hint's Boolean result
        // and also accepts a null after.
        if (hintId != 0) {
            HintManager.getInstance().showHintWithCallback(activity, appData, hintId, hintTitleRes, hintTextRes, ledImage != null ? ledImage.getDrawable() : null, 10, new CompletionCallback( after ));
        } else {
            // Without a hint, after runs directly and must not be null.
            after.run();
        }
    }
    /** Animate to a specified scale (keeps centered). */
    public void bounce(final long duration, final float scale) {
        // Passes false, so the image goes back to normal size after the animation, and no callback
        // is given.
        animateScale(duration, scale, false, null);
    }
    /** Animate scale, then restore it unless told to keep it, with callback on animation end. */
    public void animateScale(final long duration, final float scale, final boolean nullEndProgress, final Runnable callback) {
        if (ledImage != null) {
            // The vertical offset is (h − h × scale) / 2.25. For h = 90 and scale 0.8 it is (90 −
            // 72) / 2.25 = 8 px. A scale of 1.2 gives −8.
            int iY = (int) ((ledImage.getHeight() - (ledImage.getHeight() * scale)) / 2.25f);
            Runnable endAction;
            if (scale < 1.0f) {
                // When nullEndProgress is true, the restore step is skipped and the callback runs
                // straight away. Otherwise the image animates back to y 0, the parent's top edge,
                // at scale 1 over the same duration before the callback runs.
                endAction = () -> {
                    if (!nullEndProgress) {
                        ledImage.animate()
                                .y(0f)
                                .scaleY(1f)
                                .scaleX(1f)
                                .setStartDelay(0)
                                .setDuration(duration)
                                .withEndAction(() -> {
                                    if (callback != null) {
                                        callback.run();
                                    }
                                })
                                .start();
                    } else if (callback != null) {
                        callback.run();
                    }};
                ledImage.animate()
                        .y(iY)
                        .scaleY( scale)
                        .scaleX( scale)
                        .setStartDelay(0)
                        .setDuration(duration)
                        .withEndAction(endAction)
                        .start();
            } else {
                endAction = () -> {
                    if (!nullEndProgress) {
                        ledImage.animate()
                                .y(0f)
                                .scaleY(1f)
                                .scaleX(1f)
                                .setStartDelay(0)
                                .setDuration(duration)
                                .withEndAction(() -> {
                                    if (callback != null) {
                                        callback.run();
                                    }
                                })
                                .start();
                    } else if (callback != null) {
                        callback.run();
                    }};
                ledImage.animate()
                        .y(iY)
                        .scaleY(scale)
                        .scaleX(scale)
                        .setStartDelay(0)
                        .setDuration(duration)
                        .withEndAction(endAction)
                        .start();
            }
        }
    }
    public void spinIcon() {
        if (ledImage != null) {
            // rotation animates to an absolute angle. RotateBackTask must bring the image back to
            // 0, or a later spin to 360 would not move it.
            ledImage.animate()
                    .rotation(360f)
                    .setStartDelay(0)
                    .setDuration(500)
                    .withEndAction(new RotateBackTask(this))
                    .start();
        }
    }
    public boolean isChecked() {
        // Reports false when there is no LED image.
        return ledImage != null && ledImage.getJ42ManagerLED().isOn();
    }
    public void setEnabled(boolean enabled) {
        menuItem.setEnabled(enabled);
    }
    public void setColors(final Context context, final int colorOn, int colorOff, boolean on ) {
        if ( ledImage != null ) {
            ledImage.getJ42ManagerLED().setColors(colorOn, colorOff, on );
        }
    }

    public void setIconRes(int resId) {
        try {
            // A resId of 0 removes the icon instead of looking up a drawable.
            Drawable drawable = (resId == 0) ? null : LocalizedResources.getInstance().getDrawable(resId);
            menuItem.setIcon(drawable);
        } catch (Exception e) {
            // The error is logged without its cause, and the icon stays as it was.
            Logger2.error(new AppException("J42MI0349E: Missing resource" ));
        }
    }


    @Deprecated
    public void setActive(final Context context, boolean state) {
        // Always passes solid = false. true gives a blinking LED that is off, and false gives a
        // steady LED that is off.
        setChecked(context, state, false);
    }

    @Deprecated
    public void setVisibility(final Context context,final int visibility) {
        // The cast throws ClassCastException when context is not an Activity. The visibility
        // change runs through UiThreads.runWithViewsHidden with a 100 delay argument.
        UiThreads.runWithViewsHidden((Activity) context, "J42MI0302D", 100, new Runnable() {
            @Override
            public void run() {
                View actionView = menuItem.getActionView();
                // Menu items without an action view are skipped.
                if (actionView != null) {
                    actionView.setVisibility( visibility );
                }
            }
        });
    }
}
