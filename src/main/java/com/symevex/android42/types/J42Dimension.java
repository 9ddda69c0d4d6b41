package com.symevex.android42.types;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * This class is intended to provide an easy serializable representation
 * of an android dimension.
 */
@Keep
public class J42Dimension
implements Serializable
{
	public double width;
	public double height;
	
	/**
	 * A null rect leaves both sides at 0. Sizes are right - left and bottom - top, so an inverted
	 * rect gives negative values.
	 */
	public J42Dimension(final Rect rect)
	{
		if (rect != null)
		{
			this.width = rect.right - rect.left;
			this.height = rect.bottom - rect.top;
		}
	}
	
	public J42Dimension()
	{
		this(0, 0);
	}
	
	/**
	 * Constructor
	 * @param width view width
	 * @param height view height
	 */
	public J42Dimension(
			final double width, 
			final double height)
	{
		super();
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Get this objects width and height 
	 * @param view view this objects dimensions
	 */
	public J42Dimension(final View view)
	{
		// Takes the current laid-out size, which is 0 x 0 before the view has been laid out.
		this(view.getWidth(), view.getHeight());
	}
	
	/**
	 * Simple method to return a programming friendly array of int dimensions;
	 * "width", "height" in that order.
	 * @return the doubles cast to int
	 */
	public int[] toArrayInt()
	{
		return this.toArrayInt(null);
	}
	
	/**
	 * Simple method to return a programming friendly array of int dimensions;
	 * "width", "height" in that order.
	 * @return the supplied array, built along the way
	 */
	public int[] toArrayInt(
			int[] target)
	{
		// Callers may pass a reusable array of at least length 2 to avoid allocating one.
		if (target == null)
		{
			target = new int[2];
		}
		
		// The casts truncate toward zero, e.g. 12.9 becomes 12 and -0.5 becomes 0.
		target[0] = (int) this.width;
		target[1] = (int) this.height;
		
		return target;
	}
	
	/**
	 * 
	 * @return "width x height" in correct locale format
	 */
	@Override
	public String toString()
	{
		// Uses the default locale, so the decimal separator may be a comma, e.g. "12,50x3,00".
		return String.format(
				java.util.Locale.getDefault(), 
				"%4.2fx%4.2f", 
				this.width, 
				this.height);
	}
	
	/**
	 * Convert the doubles in this object to integers and supply
	 * a formatted string based on those integers
	 * @return the integer result of the double converts, 
	 * e.g. "0002x0001"
	 */
	public String toStringInt()
	{
		return String.format(
				java.util.Locale.getDefault(),
				"%04dx%04d",
				(int) this.width,
				(int) this.height);
	}
	
	/**
	 * The format must accept two int arguments, width first, then height.
	 */
	public String toStringInt(
			final String formatSpecifier)
	{
		return String.format(
				formatSpecifier,
				(int) this.width,
				(int) this.height);
	}
}
