package ae.galdetor.arena.networkManager.common.activeMonitor.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Reads the value of a monitor from a device. Its parameters (built by its parameter builder) say
 * what to read; the plug-in id is the monitor type it serves.
 */
public interface IInvocator extends Serializable {

	/** Reads the value from the device of that address. */
	Object retrieveValue(String ipAddress, String macAddress) throws Exception;

	/** Reads the value from an object already at hand instead of a device. */
	Object retrieveValue(Object object) throws Exception;

	boolean isRetrievedFromDevice();

	IInvocatorParametersBuilder getParameterBuilder();

	Map getParametes();

	void setParameters(Map<String, Object> parameters);

	String getStrPluginID();

	void setStrPluginID(String strPluginID);

	boolean isCustom();

	void setCustom(boolean custom);

	IMonitorValueAdapter getDeviceBasedValueAdapter();

	void setDeviceBasedValueAdapter(IMonitorValueAdapter adapter);
}
