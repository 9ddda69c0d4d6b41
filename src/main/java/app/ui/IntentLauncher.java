/*
 * Resolves intents through the PackageManager before starting them, so callers learn from a false
 * return that nothing handles an intent instead of facing an exception. handlers is the shared
 * query: it lists matching activities and removes those from excluded packages, and
 * canHandleIntent, tryStartActivity and launchChooser all decide from its result. save and restore
 * are a separate pair. They serialize one object per class into an app-private file named after
 * the class's full name, and restore falls back to the object it is given.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import com.symevex.android42.application.J42ApplicationMain_DATA;

import app.anim.EventLogger;

import app.log.Logger2;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts intents only when some activity handles them, and keeps the app's data objects in its
 * private files, one file per data class.
 */
public final class IntentLauncher {

	/** Flags added to every chooser launch; a chooser may be started from a non-activity context. */
	public static int flags = Intent.FLAG_ACTIVITY_NEW_TASK;

	/**
	 * Starts the intent, for a result when requestCode is given.
	 * @return false, and nothing starts, when no activity handles the intent.
	 */
	public static boolean tryStartActivity(Activity activity, Intent intent, Bundle options, Integer requestCode) {
		// Checked up front with no exclusions. The catch below still covers a start that fails
		// after the query found a handler.
		if (!canHandleIntent(activity, intent, null)) {
			return false;
		}
		try {
			// A null requestCode means no result is wanted. Any number, 0 included, starts the
			// activity for a result delivered to the calling activity.
			if (requestCode == null) {
				activity.startActivity(intent, options);
			} else {
				activity.startActivityForResult(intent, requestCode, options);
			}
			return true;
		} catch (ActivityNotFoundException e) {
			Logger2.error("J42IL0045E: " + intent, e);
			return false;
		}
	}

	/**
	 * Makes a click on the view start the target activity for a result (request code 0). The
	 * click is recorded as the user event "CLK_" plus the target's simple name.
	 */
	public static void bindLaunch(final Activity activity, final J42ApplicationMain_DATA data, View view, final Class<?> target) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventLogger.getInstance().recordUserEvent(activity, data, "CLK_" + target.getSimpleName());
				// The boolean result is ignored, so when no activity handles the intent a click
				// only records the event.
				tryStartActivity(activity, new Intent(activity, target), null, 0);
			}
		});
	}

	/** True when an activity outside the excluded packages (may be null) handles the intent. */
	public static boolean canHandleIntent(Context context, Intent intent, ArrayList<String> excludedPackages) {
		return !handlers(context, intent, excludedPackages).isEmpty();
	}

	/**
	 * Lets the user pick the app for the intent, leaving out the excluded packages (may be null).
	 * @return false, and nothing starts, when no activity outside them handles the intent.
	 */
	public static boolean launchChooser(Context context, Intent intent, String title, ArrayList<String> excludedPackages) {
		List<ResolveInfo> handlers = handlers(context, intent, excludedPackages);
		if (handlers.isEmpty()) {
			return false;
		}
		Intent chooser = Intent.createChooser(intent, title);
		// The handlers check only decides whether to start. To keep excluded apps out of the
		// chooser's list, every matching activity whose package is excluded is named as a
		// component in EXTRA_EXCLUDE_COMPONENTS.
		if (excludedPackages != null) {
			ArrayList<ComponentName> excluded = new ArrayList<>();
			for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
				if (excludedPackages.contains(info.activityInfo.packageName)) {
					excluded.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
				}
			}
			chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excluded.toArray(new ComponentName[0]));
		}
		// The flags go on the chooser intent, not on the wrapped one. The default NEW_TASK is what
		// lets a non-activity context start it, so clearing the static field makes such calls
		// fail.
		chooser.addFlags(flags);
		try {
			context.startActivity(chooser);
			return true;
		} catch (ActivityNotFoundException e) {
			Logger2.error("J42IL0080E: " + intent, e);
			return false;
		}
	}

	private static List<ResolveInfo> handlers(Context context, Intent intent, ArrayList<String> excludedPackages) {
		// Copied into a new list because entries are removed from it. The loop runs backwards so
		// that removing index i never shifts an entry not yet checked. E.g. handlers from packages
		// a, b, a with a excluded leave only b.
		List<ResolveInfo> handlers = new ArrayList<>(context.getPackageManager().queryIntentActivities(intent, 0));
		if (excludedPackages != null) {
			for (int i = handlers.size() - 1; i >= 0; i--) {
				if (excludedPackages.contains(handlers.get(i).activityInfo.packageName)) {
					handlers.remove(i);
				}
			}
		}
		return handlers;
	}

	/** Writes the data object to the app's private file named after its class. */
	public static void save(Context context, Serializable data) {
		// The file name is the runtime class's full name, so each save replaces the previous
		// object of that class, and a subclass's objects go to their own file. Failures are only
		// logged.
		try (ObjectOutputStream out = new ObjectOutputStream(
				context.openFileOutput(data.getClass().getName(), Context.MODE_PRIVATE))) {
			out.writeObject(data);
		} catch (Exception e) {
			Logger2.error("J42IL0100E: Save " + data.getClass().getName(), e);
		}
	}

	/**
	 * Reads back the object last saved for the class of the given one.
	 * @return the saved object, or the given one when none was saved or it cannot be read.
	 */
	public static Serializable restore(Context context, Serializable data) {
		// FileNotFoundException means nothing was ever saved and is not logged. Any other failure,
		// such as a stored object that no longer deserializes, is logged. In both cases the given
		// object is returned, so callers pass a usable default.
		try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(data.getClass().getName()))) {
			return (Serializable) in.readObject();
		} catch (FileNotFoundException e) {
			return data;
		} catch (Exception e) {
			Logger2.error("J42IL0115E: Restore " + data.getClass().getName(), e);
			return data;
		}
	}
}
