package ae.galdetor.arena.networkManager.common.activeMonitor.model;

import java.util.Map;

/**
 * Holds what every invocator keeps: its parameters, plug-in id, custom flag and value adapter.
 */
public abstract class DefaultInvocator implements IInvocator {

	private static final long serialVersionUID = 1L;

	protected Map<String, Object> parameters;
	private String strPluginID;
	private boolean custom;
	private IMonitorValueAdapter deviceBasedValueAdapter;

	@Override
	public Map getParametes() {
		return parameters;
	}

	@Override
	public void setParameters(Map<String, Object> parameters) {
		this.parameters = parameters;
	}

	@Override
	public String getStrPluginID() {
		return strPluginID;
	}

	@Override
	public void setStrPluginID(String strPluginID) {
		this.strPluginID = strPluginID;
	}

	@Override
	public boolean isCustom() {
		return custom;
	}

	@Override
	public void setCustom(boolean custom) {
		this.custom = custom;
	}

	@Override
	public IMonitorValueAdapter getDeviceBasedValueAdapter() {
		return deviceBasedValueAdapter;
	}

	@Override
	public void setDeviceBasedValueAdapter(IMonitorValueAdapter adapter) {
		this.deviceBasedValueAdapter = adapter;
	}
}
