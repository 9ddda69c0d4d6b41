/*
 * Serves only as the container of the Waveform enum, which pairs each waveform constant with its
 * label.
 */
package com.symevex.android42.media.impl;

import androidx.annotation.Keep;

public final class J42MultiToneUtils
{
	@Keep
	public enum Waveform
	{
		SINE("Sine"),
		SQUARE("Square"),
		SINE_PLUS_SQUARE("Sum"),
		SINE_MINUS_SQUARE("Diff"),
		RAMP("Ramp");
	
		/**
		 * Label for display, which differs from the constant name, e.g. SINE_PLUS_SQUARE shows "Sum".
		 */
		private final String displayName;
	
		Waveform(final String _displayName)
		{
			displayName = _displayName;
		}
	
		public String getDisplayName()
		{
			return displayName;
		}
	}
}
