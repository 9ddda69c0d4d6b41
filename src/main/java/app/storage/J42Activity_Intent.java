/*
 * Stores Serializable values under keys in a private SharedPreferences file by Java-serializing
 * each value and keeping the bytes as a Base64 string. The getter reverses those steps. Both
 * methods log serialization failures under a message code and swallow them.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.log.Logger2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Global property store: serializable values kept by key in the app's private SharedPreferences
 * file of the given name, so they outlive the process.
 */
public final class J42Activity_Intent {

	/** The value stored under key, or null when there is none or it cannot be read back. */
	public static Serializable getGlobalProperty(Context context, String fileName, String key) {
		String encoded = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
		if (encoded == null) {
			return null;
		}
		// Any failure while decoding or deserializing, such as bad Base64, an unknown class or a
		// stored object that is not Serializable, is logged and returned as null, the same as a
		// missing key.
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))) {
			return (Serializable) in.readObject();
		} catch (Exception e) {
			Logger2.error("J42AI0030E: " + fileName + ":" + key, e);
			return null;
		}
	}

	/** Stores value under key; null removes the key. */
	public static void setGlobalProperty(Context context, String fileName, String key, Serializable value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
		if (value == null) {
			editor.remove(key);
		} else {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(value);
			} catch (Exception e) {
				Logger2.error("J42AI0045E: " + fileName + ":" + key, e);
				// Returning here drops the editor without apply, so whatever value was stored
				// under the key stays unchanged.
				return;
			}
			// NO_WRAP keeps the Base64 text on one line, and the getter decodes it with the same
			// flag.
			editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
		}
		// apply updates the in-memory preferences at once and writes the file in the background.
		editor.apply();
	}
}
