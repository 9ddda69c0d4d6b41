/*
 * Looks up strings and drawables in resources for the device's default locale, falling back to the
 * activity's own resources for strings. A single shared object sits in the static field, which
 * each constructor call overwrites. followDeviceLocale must run before getText returns real text,
 * and getDrawable returns a red placeholder until then. Lookup failures are logged and replaced by
 * placeholder values instead of being thrown.
 */
package app.anim;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import java.util.Locale;

import app.core.AppException;
import app.core.Transformer;
import app.log.Logger2;
import app.ui.DrawableConverter;

public final class LocalizedResources {

  /**
   * Each constructor call overwrites this, so getInstance returns the most recently created
   * object.
   */
  public static LocalizedResources instance;
  /**
   * Only followDeviceLocale sets this. getText checks it and getDrawable does not.
   */
  public boolean initialized;

  public Resources defaultResources;
  public Resources localResources;
  
  public LocalizedResources (
  ) {

    instance = this;
  }
  
  /**
   * Takes the activity's resources as the defaults, and resources for the device's current locale
   * as the local ones. Lookups work from here on.
   */
  public void followDeviceLocale (
    final Activity activity
  ) {

    defaultResources = activity.getResources ();
    // Copies the configuration so the activity's own stays untouched, and changes only the locale.
    // createConfigurationContext then resolves resources for that locale.
    final Configuration _Configuration = new Configuration (defaultResources.getConfiguration ());
    _Configuration.setLocale (Locale.getDefault ());
    localResources = activity.createConfigurationContext (_Configuration).getResources ();
    initialized = true;
  }

  public static LocalizedResources getInstance (
  ) {
    
    // The first call creates an object that still needs followDeviceLocale before lookups work.
    final LocalizedResources _Resources =
      instance != null ? instance
                       : new LocalizedResources ();
    return _Resources;
  }
  
  public Drawable getDrawable (
    final int drawableId
  ) {
    
    Drawable d = null;
    try {
      final Resources rl = localResources;
      if (rl != null) {
        d = ResourcesCompat.getDrawable (
          rl, 
          drawableId, 
          null);
      }
    }
    catch (Exception ex) {
      Logger2.error (new AppException (
        "J42HN0118E: NLS problem. resourcesLocal id:" 
          + drawableId + " locale:" +
          Locale.getDefault (), 
        ex));
    }
    // A missing local Resources or a failed lookup gives a solid red drawable, so callers never
    // receive null.
    if (d == null) {
      d = new ColorDrawable (Color.RED);
    }
    return d;
  }
  
  public String getText (
    final int p_Id,
    final Object ... p_Argument
  ) {
    
    String _Text;
    // Before followDeviceLocale, every call returns "Bad NLS" and logs an error when logging is
    // enabled.
    if (initialized) {
      try {
        final Resources rl = localResources;
        if (rl != null) {
          // Arguments are formatted in only when given, so a string with no arguments comes back
          // exactly as stored.
          if (p_Argument.length > 0) {
            _Text = rl.getString (p_Id, p_Argument);
          }
          else {
            _Text = rl.getString (p_Id);
          }
        }
        else {
          _Text = getFallbackText (p_Id, p_Argument);
        }
      }
      catch (final Exception ex) {
        Logger2.error (new AppException 
          ("J42HN0072E: NLS problem. ", ex));
        // A failed local lookup, such as an unknown id or a format mismatch, retries the same id
        // in the default resources.
        _Text = getFallbackText (p_Id, p_Argument);
      }
    }
    else {
      if (Logger2.isEnabled ("")) {  //$NON-NLS-1$
        Logger2.error (new AppException ("J42HN0101E: NLS problem.")); //$NON-NLS-1$
      }
      _Text = "Bad NLS"; //$NON-NLS-1$
    }
    return _Text;
  }

  /**
   * Returns "Missing Text" when the default resources are absent or their lookup fails.
   */
  public String getFallbackText (
    final int p_Id, 
    final Object ... p_Argument
  ) {
    
    Resources _Default = defaultResources;
    if (_Default != null) {
      try {
        if (p_Argument.length > 0) {
          return _Default.getString (p_Id, p_Argument);
        }
        else {
          return _Default.getString (p_Id);
        }
      } 
      catch (Exception ex) {
        Logger2.error ("J42HN0058E: NLS problem. ", ex); //$NON-NLS-1$
      }
    }
    return "Missing Text"; //$NON-NLS-1$
  }
  
  public void loadLocaleBitmap (
    Activity activity, 
    String p_Locale, 
    Transformer<Void, BitmapDrawable> callback
  ) {
    
    // The code becomes the country of a Locale with an empty language, so "DE" gives a
    // country-only locale. The callback receives the resulting drawable.
    DrawableConverter.loadFlagDrawable (
      activity, 
      new Locale(
      "", p_Locale
      ), 
      callback);
  }
}
