/*
 * Closes an overlay popup activity from any thread: it moves to the popup's UI thread, finishes
 * the popup with its exit transition, clears the static overlay callback and then sets a
 * fade-in/fly-out animation.
 */
package com.symevex.android42.activity;

import android.app.Activity;

import com.symevex.j42randomrangegenerator.R;

import java.util.Objects;

public final class PopupDismisser implements Runnable {
	public final J42Activity_OverlayPopup popup;

	public final Activity activity;

	public PopupDismisser(final J42Activity_OverlayPopup popup, final Activity activity) {
		this.popup = popup;
		this.activity = activity;
	}

	@Override
	public void run() {
		// runOnUiThread runs the block at once when called on the UI thread and otherwise posts
		// it.
		this.popup.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PopupDismisser.this.popup.getWindow().getDecorView();
				final Runnable dismiss = new Runnable() {
					@Override
					public void run() {
						PopupDismisser.this.popup.finishAfterTransition();
						J42Activity_OverlayPopup.overlayCallback = null;
						// overridePendingTransition has to follow the finish request, because it
						// replaces the animation of that pending close.
						PopupDismisser.this.popup.overridePendingTransition(R.anim.j42anim_fade_in, R.anim.j42anim_fly_out);
					}
				};
				Objects.requireNonNull(PopupDismisser.this.popup);
				dismiss.run();
			}
		});
	}
}
