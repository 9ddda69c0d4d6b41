/*
 * Builds a Toolbar in code whose navigation icon is a message drawable taken from the given
 * activity's resources.
 */
package com.symevex.android42.activity;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import com.symevex.j42randomrangegenerator.R;

public final class MessageToolbar extends Toolbar {
	public final Activity activity;

	public MessageToolbar(final Context context, final Activity activity) {
		// The attribute set is null because the toolbar is built in code rather than from XML, so
		// it takes only default styling.
		super(context, null);
		this.activity = activity;
		this.setNavigationIcon(this.activity.getResources().getDrawable(R.drawable.ic_message_black_24dp));
	}
}
