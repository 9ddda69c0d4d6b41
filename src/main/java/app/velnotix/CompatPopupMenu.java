/*
 * Lets a PopupMenu show item icons on every API level. From API 29 the platform method is called.
 * On older levels, reflection finds PopupMenu's private mPopup helper and calls that helper's own
 * setForceShowIcon. Any reflection failure is logged and does not throw, so the menu still opens,
 * possibly without icons.
 */
package app.velnotix;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

import app.core.AppException;
import app.log.Logger2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class CompatPopupMenu extends PopupMenu
{
	public CompatPopupMenu(Context context, View anchor)
	{
		super(context, anchor);
	}

	@Deprecated
	@Override
	public void setForceShowIcon(boolean forceShowIcon)
	{
		// The public setForceShowIcon on PopupMenu exists only from API 29, so lower levels must
		// use the private path.
		if (Build.VERSION.SDK_INT >= 29)
			super.setForceShowIcon(forceShowIcon);
		else
		{
			try
			{
				// The declared fields are searched by name instead of calling getDeclaredField.
				// When no field is named mPopup, the loop ends with no effect.
				for (Field field : PopupMenu.class.getDeclaredFields())
				{
					if ("mPopup".equals(field.getName()))
					{
						field.setAccessible(true);

						Object menuPopupHelper = field.get(this);
						// The helper's runtime class is loaded by name, so the lookup finds
						// setForceShowIcon on the concrete helper type.
						Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
						Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
						setForceIcons.invoke(menuPopupHelper, forceShowIcon);
						break;
					}
				}
			}
			catch (Throwable thr)
			{
				// Catching Throwable also covers reflection errors, a missing method and a null
				// helper. The error is logged and the call returns normally.
				Logger2.error(new AppException("J42OM0047E:", thr));
			}
		}
	}
}
