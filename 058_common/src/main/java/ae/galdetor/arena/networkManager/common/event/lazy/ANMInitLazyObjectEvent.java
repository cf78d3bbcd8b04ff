package ae.galdetor.arena.networkManager.common.event.lazy;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the server to load what a client's entity left lazy. functionFlag says what: 1 the entity
 * of a lazy proxy (lazyObject: its lazy initializer), 2 a lazy collection (lazyCollection; the
 * loaded copy comes back as lazyObject), 4 the size of a lazy collection, 8 an entity by id and
 * entity name (lazyObject: an SPair of the two). The loaded entity comes back as the result.
 */
public class ANMInitLazyObjectEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private int functionFlag;
	private Object lazyObject;
	private Object lazyCollection;
	private boolean collectionWritingFlag;

	public int getFunctionFlag() {
		return functionFlag;
	}

	public void setFunctionFlag(int functionFlag) {
		this.functionFlag = functionFlag;
	}

	public Object getLazyObject() {
		return lazyObject;
	}

	public void setLazyObject(Object lazyObject) {
		this.lazyObject = lazyObject;
	}

	public Object getLazyCollection() {
		return lazyCollection;
	}

	public void setLazyCollection(Object lazyCollection) {
		this.lazyCollection = lazyCollection;
	}

	public boolean getCollectionWritingFlag() {
		return collectionWritingFlag;
	}

	public void setCollectionWritingFlag(boolean collectionWritingFlag) {
		this.collectionWritingFlag = collectionWritingFlag;
	}
}
