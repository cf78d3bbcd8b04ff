package ae.galdetor.arena.networkManager.common.activeMonitor.structure;

import java.io.Serializable;
import java.util.Map;

/**
 * The business class of a monitor type: the plug-in id of the type, whether it is custom or
 * generic, IP or instance based, and the labels of its monitored properties.
 */
public abstract class AbstractActiveMonitorTypeDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private String strPluginID;
	private boolean custom;
	private Boolean IPBased;
	private Map<String, String> monitoredPropLabels;
	protected ExpectedPropertyReturnType expectedPropertyReturnType;

	public String getStrPluginID() {
		return strPluginID;
	}

	public void setStrPluginID(String strPluginID) {
		this.strPluginID = strPluginID;
	}

	public boolean isCustom() {
		return custom;
	}

	public void setCustom(boolean custom) {
		this.custom = custom;
	}

	public Boolean isIPBased() {
		return IPBased;
	}

	public void setIPBased(Boolean iPBased) {
		IPBased = iPBased;
	}

	public Map<String, String> getMonitoredPropLabels() {
		return monitoredPropLabels;
	}

	public void setMonitoredPropLabels(Map<String, String> monitoredPropLabels) {
		this.monitoredPropLabels = monitoredPropLabels;
	}

	/**
	 * @return the expected value of a generic type, null for a custom one
	 */
	public ExpectedPropertyReturnType getExpectedPropertyReturnType() {
		return expectedPropertyReturnType;
	}
}
