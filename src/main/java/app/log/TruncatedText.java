package app.log;

import java.util.Formattable;
import java.util.Formatter;

public final class TruncatedText implements Formattable {
	public String text;
	public TruncatedText(final String text) {
		this.text = text;
		// A null text is rejected at construction.
		if (this.text == null) {
			throw new RuntimeException();
		}
	}
	public final int length() {
		return this.text.length();
	}
	@Override
	public final void formatTo(final Formatter formatter, final int flags, final int minimumWidth, final int maximumWidth) {
		// Longer text keeps its last maximumWidth characters and ignores flags and minimum width.
		// For example, "abcdef" with "%.3s" gives "def". Without a precision maximumWidth is -1.
		if (maximumWidth >= 0 && this.text.length() > maximumWidth) {
			// keep the tail of the text
			final String textDisplay = this.text.substring(this.text.length() - maximumWidth);
			formatter.format("%s", textDisplay);
		} else {
			formatter.format("%" + (minimumWidth > 0 ? minimumWidth : "") + "s", this.text);
		}
	}
}
