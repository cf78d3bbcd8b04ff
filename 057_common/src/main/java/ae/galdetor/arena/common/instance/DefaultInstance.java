package ae.galdetor.arena.common.instance;

/**
 * An instance (interface, disk, ...) of a device known by its index; instances sort by index.
 */
public class DefaultInstance implements IInstance {

	private static final long serialVersionUID = 1L;

	private String displayName;
	private String technicalName;
	private int index;

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@Override
	public String getTechnicalName() {
		return technicalName;
	}

	@Override
	public void setTechnicalName(String technicalName) {
		this.technicalName = technicalName;
	}

	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public int compareTo(IInstance o) {
		return Integer.compare(index, o.getIndex());
	}

	@Override
	public String toString() {
		return index + (displayName == null ? "" : " (" + displayName + ")");
	}
}
