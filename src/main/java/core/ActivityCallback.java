/*
 * A hook with no arguments and no result, so any lambda or method reference fits it.
 */
package core;

/** Called back by SystemBars once the bar change has been made. */
public interface ActivityCallback {
	void invoke();
}
