/*
 * Holds mute and loaded flags and a JsonMap of options; setEnabled writes an "enabled" entry and
 * returns this for chaining.
 */
package ads;

public final class AdOptions
{
 public boolean isMuted;

 public boolean isLoaded;

 // The options for the ad
 public JsonMap options;

 public AdOptions()
 {
  options = new JsonMap();
 }

 public AdOptions setEnabled(boolean enabled)
 {
  options.put("enabled", enabled);
  return this;
 }
}
