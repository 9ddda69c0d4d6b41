/*
 * Wraps a latch with a count of one: the first countDown opens it, and from then on await returns
 * at once.
 */
package app.sync;

import java.util.concurrent.CountDownLatch;

/** A one-shot gate: opened once by counting its latch down. */
public final class ThreadGate {
	public final CountDownLatch latch = new CountDownLatch(1);
}
