package ae.galdetor.arena.networkManager.common.tftp.util;

import java.util.LinkedList;

/**
 * A bounded first-in first-out queue shared by a producer and worker threads: enqueue refuses
 * with {@link Full} when the limit is reached, dequeue waits for an item.
 */
public class Queue {

	private final LinkedList<Object> items = new LinkedList<Object>();
	private final int maxSize;
	private boolean closed;

	public Queue(int maxSize) {
		this.maxSize = maxSize;
	}

	public synchronized void enqueue(Object item) {
		if (items.size() >= maxSize) {
			throw new Full(items.size());
		}
		items.addLast(item);
		notify();
	}

	/**
	 * Waits for and takes the oldest item.
	 * 
	 * @throws InterruptedException when the queue is closed or the thread interrupted while waiting
	 */
	public synchronized Object dequeue() throws InterruptedException {
		while (items.isEmpty()) {
			if (closed) {
				throw new InterruptedException("Queue closed");
			}
			wait();
		}
		return items.removeFirst();
	}

	public synchronized int getQueueSize() {
		return items.size();
	}

	/** Drops the waiting items and wakes every waiting thread. */
	public synchronized void close() {
		closed = true;
		items.clear();
		notifyAll();
	}
}
