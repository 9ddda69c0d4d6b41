/*
 * Reads ANDROID_ID through the content resolver and returns its String.hashCode widened to long,
 * so the result always lies within int range.
 */
package remote;

import android.content.Context;
import android.provider.Settings;

/** A number derived from this device's id, used to seed the generator. */
public final class DeviceHash {
  private DeviceHash() {
  }

  /** The hash of the device's ANDROID_ID; 0 when the device has none. */
  public static long compute(Context context) {
    String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    return id == null ? 0L : id.hashCode();
  }
}
