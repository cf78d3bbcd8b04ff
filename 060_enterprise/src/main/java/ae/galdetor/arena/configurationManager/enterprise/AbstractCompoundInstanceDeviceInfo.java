package ae.galdetor.arena.configurationManager.enterprise;

/**
 * A table row whose instance is made of several indexes (in their order).
 */
public abstract class AbstractCompoundInstanceDeviceInfo<T> extends AbstractInstanceDeviceInfo<T> {

	private static final long serialVersionUID = 1L;

	private int[] indexes;

	public int[] getIndexes() {
		return indexes;
	}

	public void setIndexes(int[] indexes) {
		this.indexes = indexes;
	}
}
