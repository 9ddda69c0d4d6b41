package com.symevex.android42.types;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;

/**
 * Checking one of these switches unchecks every other switch
 * held in the shared {@code allSwitches} list.
 */
public class J42Switch extends androidx.appcompat.widget.SwitchCompat
implements LifecycleObserver
{
	/**
	 * Shared by every instance. Nothing in this class adds to it, so a switch takes part in the
	 * exclusion only once it has been added elsewhere.
	 */
	public static ArrayList allSwitches = new ArrayList<>();
	
	public J42Switch(
			final Context context,
			final AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	public void onCreate()
	{
		
	}
	
	/**
	 * Tapping a checked switch leaves it checked, so a group behaves like radio buttons.
	 */
	@Override
	public final void toggle() {
		// only toggles from unchecked to checked
		if (!this.isChecked())
		{
			super.toggle();
		}
	}
	
	@Override
	public void setChecked(
			final boolean checked)
	{
		for (final Object triggered : allSwitches)
		{
			final SwitchCompat other = (SwitchCompat) triggered;
			// Others are only ever set to false, and that call does not loop back into the list,
			// so the recursion stops after one level.
			if (checked && other != this)
			{
				other.setChecked(false);
			}
		}
		//
		super.setChecked(checked);
	}
}
