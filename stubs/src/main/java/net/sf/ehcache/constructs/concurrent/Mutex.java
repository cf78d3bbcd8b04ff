/*
 * Stand-in for net.sf.ehcache.constructs.concurrent.Mutex of the old ehcache 1.x line (no longer
 * in the served ehcache-core 2.6.11): a non-reentrant lock that one thread holds at a time.
 */
package net.sf.ehcache.constructs.concurrent;

import java.util.concurrent.Semaphore;

public class Mutex {

	private final Semaphore permit = new Semaphore(1);

	/** Waits until the lock is free and takes it. */
	public void acquire() throws InterruptedException {
		permit.acquire();
	}

	public void release() {
		permit.release();
	}
}
