/*
 * Background loop that wakes every second (two seconds the first time) and, under the PendingLog
 * class lock, prints and removes queued entries oldest first, right-aligned to the widest queued
 * text. It stops after the drain that follows a shutdown request, clearing stopRequested so the
 * waiting shutdown hook can return.
 */
package app.log;

import java.util.Iterator;

public final class LogFlusher implements Runnable {
	public long delayMillis;
	public LogFlusher() {
		// The product is always zero, so the first wait is 2000 ms.
		this.delayMillis = 2000 + 0 * PendingLog.maxTagWidth;
	}
	@Override
	public final void run() {
		PendingLog.flusherRunning = true;
		while (PendingLog.flusherRunning) {
			try {
				// The shutdown hook's interrupt lands here, ending the wait early so the final
				// drain runs at once.
				Thread.sleep(this.delayMillis);
				this.delayMillis = 1000 + 0 * PendingLog.maxTagWidth;
			} catch (final InterruptedException ignore) {
				;
			}
			synchronized(PendingLog.class) {
				while (! PendingLog.pending.isEmpty()) {
					for (final PendingLog log: PendingLog.pending) {
						// An entry whose marker equals sentinel ends this width scan, so only
						// entries ahead of it set the width; the drain below removes it and resets
						// the width to 1, and if more remain the outer loop measures again.
						if (log.marker == PendingLog.sentinel) {
							break;
						}
						final int textLength = log.text.length();
						// Texts of 2 and 4 characters give width 4, so the shorter prints as two
						// spaces, the text and a space.
						if (textLength > PendingLog.maxTagWidth) {
							PendingLog.maxTagWidth = textLength;
						}
					}
					// A Stack iterates from the bottom, so entries print in the order they were
					// pushed.
					final Iterator<PendingLog> iterator = PendingLog.pending.iterator();
					while (iterator.hasNext()) {
						final PendingLog log = iterator.next();
						iterator.remove();
						if (log.marker == PendingLog.sentinel) {
							PendingLog.maxTagWidth = 1; // flush done, shrink tag
							break;
						}
						if (! log.direct) {
							if (log.newlineBefore) {
								log.stream.println("");
							}
							log.stream.print(log.prefix);
							// NOTE: custom "(right align)right_truncate"
							log.stream.print(String.format("%" + PendingLog.maxTagWidth + "." + PendingLog.maxTagWidth + "s ", log.text));
							log.stream.print(log.suffix);
							if (log.newlineAfter) {
								log.stream.println("");
							}
						} else {
							log.stream.print(log.suffix);
							if (log.newlineAfter) {
								log.stream.println("");
							}
						}
					}
				}
			}
			// stop the thread after all pending entries are flushed, on shutdown
			if (PendingLog.stopRequested) {
				PendingLog.flusherRunning = false;
				PendingLog.stopRequested = false;
				break;
			}
		}
	}
}
