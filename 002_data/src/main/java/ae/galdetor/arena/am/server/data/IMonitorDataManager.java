package ae.galdetor.arena.am.server.data;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.core.IpAddress;

import java.util.List;

/**
 * Define an API used to access device data.
 * 
 */
public interface IMonitorDataManager {

	/**
	 * return monitored data from the device.
	 * 
	 * @param ipAddress
	 *            used to connect to the device using snmp
	 * @param isInstances
	 *            whether the oids are table columns read per instance
	 * @param oids
	 *            the snmp oids to read
	 * @param start
	 *            the first instance index
	 * @param count
	 *            the last instance index
	 * @return the snmp values or rows
	 * @throws ArenaException
	 */
	List getMonitoredValues(IpAddress ipAddress,
			boolean isInstances, String[] oids, int start, int count)
			throws ArenaException;
	
	/**
	 * Register a list of data discovery to monitor them automatically.
	 */
	void registerMonitoredValues(IpAddress ipAddress, boolean isInstances,
			String[] oids, int start, int count);
}
