/*
 * Supplies game-mode rows to a LayoutFactory list. createView inflates and styles a blank row,
 * bindView fills a possibly recycled row for one position from GameMode.sortedValues, and getCount
 * sets how many positions exist. The host must be a MainHolder, since bindView casts it, and any
 * failure inside bindView is logged, leaving that row partly filled.
 */
package app.anim;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.log.Logger2;

import com.symevex.android42.types.J42Dimension;
import com.symevex.android42.types.android.J42ImageView_LED;
import com.symevex.j42randomrangegenerator.ApplicationMain_DATA;
import com.symevex.j42randomrangegenerator.FavoriteClickListener;
import com.symevex.j42randomrangegenerator.GameSelectClickListener;
import com.symevex.j42randomrangegenerator.MainHolder;
import com.symevex.j42randomrangegenerator.R;

import app.ui.TextFit;
import app.ui.ThemeColors;

public final class GameSelectAdapter 
implements LayoutFactory.AdapterDelegate {
  
  public final AdHolder owner;
  public final LayoutInflater inflater;
  public final Activity activity;
  public final AdHolder.ListHost host;

  public GameSelectAdapter (
    AdHolder p_Owner, 
    LayoutInflater p_LayoutInflater, 
    Activity p_Activity, 
    AdHolder.ListHost p_Host
  ) {
    owner = p_Owner;
    inflater = p_LayoutInflater;
    activity = p_Activity;
    host = p_Host;
  }
  
  @Override
  public int getCount () {

    // Positions 0 to this count minus one are looked up in sortedValues, which must hold at least
    // this many entries.
    final int _GameModes = ApplicationMain_DATA.GameMode.values ().length;
    return _GameModes;
  }
  
  @Override
  public ViewGroup createView () {
    
    final LayoutInflater _Inflater = inflater;
    // Inflated without a parent, so the root element's own layout attributes are not applied here.
    final ViewGroup _View =
      (ViewGroup) _Inflater.inflate (
        R.layout.app_layout_game_select_entry,
        null);
    ThemeColors.apply (activity, _View);
    final View _ViewText =
      _View.findViewById (R.id.app_game_entry_icon_text);
    
    final TextView _TextViewIcon = (TextView) _ViewText;
    _TextViewIcon.setTextColor (Color.BLACK);
    final J42Dimension _Dimension = new J42Dimension ();
    // The XML layout width and height of the icon text serve as the box for fitting. MATCH_PARENT
    // or WRAP_CONTENT would give negative values here rather than pixel sizes.
    _Dimension.width = _ViewText.getLayoutParams ().width;
    _Dimension.height = _ViewText.getLayoutParams ().height;
    // Fitted once per created row to three wide letters, so icon texts of up to three such
    // characters fit. bindView only changes the text, never the size.
    _TextViewIcon.setTextSize (
      TypedValue.COMPLEX_UNIT_PX,
      TextFit.fitTextSize (
      _Dimension, _TextViewIcon.getTypeface (), 
        "MMM")); //$NON-NLS-1$
    
    // LED colours, shadow and on/off appearance are set once per created row. bindView later
    // switches only its on and highlighted state.
    final J42ImageView_LED _LED = 
      (J42ImageView_LED) _View.findViewById (R.id.app_button_favorite);
    _LED.getManager ().style.shadow = true;
    
    _LED.getManager ().setHighlighted (false);
    _LED.getManager ().setColors (
      Color.GREEN, 
      Color.BLACK, 
      false);
    _LED.getManager ().setOffAppearance (
      0.4F, 
      0.5F, 
      0.5F);
    _LED.getManager ().setOnAppearance (1.0F, 
      0.5F, 
      0.5F);
    _LED.getManager ().style.shadowColor = 0xCF00FF00;
    return _View;
  }

  @Override
  public void bindView (
    ViewGroup convertView, 
    int p_Position
  ) {
    
    // The cast sits outside the try, so a host that is not a MainHolder throws to the caller
    // instead of being logged.
    final MainHolder _Holder = (MainHolder) host;
    try {
      final View _AdView = (ViewGroup)
        convertView.findViewById (R.id.appIncludeAdContainer320x50);
      
      if ((p_Position & 7) == 0 
        || p_Position + 1
         == ApplicationMain_DATA.GameMode.values ().length) {
        // Banner rows: the ad container below stays hidden.
      }
      
      _AdView.setVisibility (View.GONE);
      final ApplicationMain_DATA.GameMode _GameMode = 
        ApplicationMain_DATA.GameMode.sortedValues.get (p_Position);
      final TextView _TextViewBody = (TextView)
        convertView.findViewById (R.id.app_game_entry_body);
      _TextViewBody.setText (_GameMode.displayName);
      final ImageView imageView = (ImageView) 
        convertView.findViewById (R.id.app_game_entry_icon);
      // mutate gives this row its own drawable state, so the colour filter set below does not tint
      // other users of the same icon resource.
      final Drawable image = _Holder.activity
        .getResources ().getDrawable (_GameMode.iconResId).mutate ();
      // A first filter entry of 0 means no tint. Any other value multiplies the icon's pixels by
      // that colour.
      if (_GameMode.colorFilter [0] == 0) {
        image.setColorFilter (null);
      }
      else {
        image.setColorFilter (null);
        image.setColorFilter (_GameMode.colorFilter [0], PorterDuff.Mode.MULTIPLY);        
      }
      imageView.setImageDrawable (image);
      
      final J42ImageView_LED _LED =
        (J42ImageView_LED) convertView.findViewById (R.id.app_button_favorite);
      _LED.setOnClickListener (new FavoriteClickListener (_Holder, _LED, _GameMode));
      // Both branches set the state explicitly because a recycled row still carries the LED state
      // of the mode it showed before.
      if (_GameMode.isFavorite) {
        _LED.getManager ().setHighlighted (true);
        _LED.getManager ().setOn (true);
      }
      else {
        _LED.getManager ().setHighlighted (false);
        _LED.getManager ().setOn (false);
      }
      
      final View _ViewText =
        convertView.findViewById (R.id.app_game_entry_icon_text);
      final TextView _TextViewIcon = (TextView) _ViewText;
      // Concatenating with the empty string turns iconText into a String whatever its type.
      _TextViewIcon.setText ("" + _GameMode.iconText);

      // Listeners are replaced on every bind so that a recycled row acts on the mode it now shows.
      convertView.setOnClickListener (new GameSelectClickListener (_Holder, _GameMode));
    }
    catch (final Exception ex) {
      Logger2.error ("J42AM2503E:", ex); //$NON-NLS-1$
    }
  }
}
