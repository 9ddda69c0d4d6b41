/*
 * Toolbar layout that sends children added through addView(View) into an inner
 * CenteredLinearLayout container, and only places that container inside itself when attached to a
 * window. On attach it turns off clipping on itself and its parent, gives the container this
 * layout's original width and orientation, and widens itself. On detach it removes every child,
 * the container included, so the next attach adds it again.
 */
package com.symevex.android42.types;

import android.widget.LinearLayout;

import app.velnotix.CenteredLinearLayout;
import app.velnotix.ToolbarMenu;

public class J42Toolbar extends android.widget.LinearLayout
{
    public static final class ToolbarManager
    {
        
    }
	
	public final ToolbarManager manager;
	
	public final CenteredLinearLayout container;

	public final ToolbarMenu menu;
	
	public J42Toolbar(	
			final android.content.Context context, 
			final android.util.AttributeSet attr) 
	{
		super(context,attr, 0);
		
		manager = new ToolbarManager();
		
		menu = new ToolbarMenu(this);
		container = new CenteredLinearLayout(context); 
		
		this.setClipChildren(false);
		this.setClipToPadding(false);
		this.setGravity(android.view.Gravity.CENTER);
	}
	
	/**
	 * Adds views to the inner container instead of this layout.
	 */
	@Override
	public final void addView(final android.view.View child) 
	{
		container.addView(child);
	}
	
	@Override
	public final void onAttachedToWindow() 
	{
		super.onAttachedToWindow();
		
		final android.view.ViewParent parent = getParent();

		if (parent instanceof android.view.ViewGroup) 
		{
			final android.view.ViewGroup parentGroup = 
					(android.view.ViewGroup) parent;
			
			parentGroup.setClipChildren(false);
			parentGroup.setClipToPadding(false);
		}
		
		// The original width is read before it is overwritten, since the container takes it over;
		// the layout params object is changed in place.
		final android.view.ViewGroup.LayoutParams layout = 
				super.getLayoutParams();
		
		// the container takes over the original width
		final int width = layout.width;
		
		final int orientation = super.getOrientation();
		
		// forward the orientation to the container
		container.setOrientation(orientation);

		// match parent, or wrap content when vertical
		layout.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		
		if (orientation == android.widget.LinearLayout.VERTICAL) 
		{
			layout.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		}
			
		container.setLayoutParams(
				new LinearLayout.LayoutParams(
						width, 
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// super.addView bypasses this class's addView override, which would otherwise try to add
		// the container into itself.
		super.addView(container);
	}

	@Override
	public final void onDetachedFromWindow() 
	{
		super.onDetachedFromWindow();
		super.removeAllViews();
	}

	public ToolbarManager getManager() {
		return manager;
	}

	public android.view.Menu getMenu() {
		return menu;
	}
}
