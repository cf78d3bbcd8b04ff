package ae.galdetor.arena.server.traplistener.trapadaptor;

/**
 * Lock striping: picks one of a fixed number of locks for a key, the same lock for equal keys.
 */
public final class LockStripperHelper {

	private LockStripperHelper() {
	}

	/** A lock number from 0 to numberOfLocks - 1, from the key's hash; 0 for a null key. */
	public static int selectLock(Object key, int numberOfLocks) {
		if (key == null)
			return 0;
		return (key.hashCode() & 0x7fffffff) % numberOfLocks;
	}
}
