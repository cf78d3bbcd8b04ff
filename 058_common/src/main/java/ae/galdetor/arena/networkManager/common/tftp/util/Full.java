package ae.galdetor.arena.networkManager.common.tftp.util;

/**
 * Thrown by {@link Queue#enqueue(Object)} when the queue holds its maximum number of items.
 */
public class Full extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public Full(int size) {
		super("Queue full: " + size + " items waiting");
	}
}
