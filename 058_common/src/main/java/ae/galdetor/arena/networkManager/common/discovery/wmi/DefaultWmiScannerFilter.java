package ae.galdetor.arena.networkManager.common.discovery.wmi;

/**
 * Holds the name, priority and enabled flag a registered scanner filter is given.
 */
public abstract class DefaultWmiScannerFilter implements IWmiScannerFilter {

	private String name;

	private int priority;

	private boolean enabled = true;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
