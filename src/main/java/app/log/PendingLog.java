/*
 * Queues log lines on a shared stack for the LogFlusher thread to print later, starting that
 * daemon thread when an entry is queued and none exists yet. The constructor's push and the
 * flusher's drain both hold the PendingLog class lock. A shutdown hook, registered when the class
 * loads, asks the flusher to stop and polls until it has printed what remains.
 */
package app.log;

import java.io.PrintStream;
import java.security.AllPermission;
import java.util.Stack;

public final class PendingLog {
	public static boolean pendingSequence = false;
	public static final Stack<PendingLog> pending = new Stack<PendingLog>();
	public static Thread flusher = null;
	public static volatile boolean flusherRunning = false;
	public static volatile boolean stopRequested;
	public static int sentinel = 8467;
	public static int maxTagWidth;
	static {
		maxTagWidth = 1;
		stopRequested = false;
		final SecurityManager securityManager = System.getSecurityManager();
		try {
			if (securityManager != null) {
				// If a security manager refuses this check, the exception is rethrown wrapped,
				// which fails initialization of the class.
				securityManager.checkPermission(new AllPermission());
			}
			// on shutdown, wake the flusher and wait until it has printed what is pending
			Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
				@Override
				public final void run() {
					stopRequested = true;
					if (PendingLog.flusher != null) {
						PendingLog.flusher.interrupt();
						while (PendingLog.stopRequested) {
							try {
								Thread.sleep(15);
							} catch (final InterruptedException ignore) {
								;
							}
						}
					}
				}
			}));
		} catch (final Exception e) {
			throw new RuntimeException("ProgramCheck:", e);
		}
	}
	
	public final int marker;
	public final String prefix;
	public final String text;
	public final String suffix;
	public final boolean direct;
	public final boolean newlineBefore;
	public final boolean newlineAfter;
	public final PrintStream stream;
	public PendingLog(
		final PrintStream stream,
		final String prefix,
		final String text,
		final String suffix) {
		// A set pendingSequence is consumed by exactly one entry, which then starts with a blank
		// line.
		boolean newlineBefore_ = pendingSequence;
		pendingSequence = false;
		this.marker = 0;
		this.prefix = prefix;
		this.text = text;
		this.suffix = suffix;
		this.direct = false;
		this.newlineBefore = newlineBefore_;
		this.newlineAfter = true;
		this.stream = stream;
		// Same lock as the flusher's drain, so a new entry waits while a flush is printing.
		synchronized(PendingLog.class) {
			pending.push(this);
			if (flusher == null) {
				flusher = new Thread(new LogFlusher());
				// Daemon, so this thread alone does not keep the process alive; the shutdown hook
				// covers the last flush.
				flusher.setDaemon(true);
				flusher.start();
			}
		}
	}
	@Override
	public final String toString() {
		return this.prefix + this.text + this.suffix;
	}
}
