package ae.galdetor.arena.configurationManager.enterprise.deviceInfo;

import java.io.Serializable;

/**
 * Operational state of a device; memoryFreed is the free memory it reports (bytes, as text).
 */
public class OperationalInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String memoryFreed;

	public String getMemoryFreed() {
		return memoryFreed;
	}

	public void setMemoryFreed(String memoryFreed) {
		this.memoryFreed = memoryFreed;
	}
}
