package ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp;

import ae.galdetor.arena.common.event.dde.SnmpRequestEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;

import java.util.Map;

/**
 * Runs SNMP get, walk and set against a device. Get and walk each come in three forms: by Device,
 * by bare IP address for hosts with no Device record, and by Device with explicit credentials.
 * Walk by Device alone falls back to the discovery-type settings when the device has none. Walk
 * results map each returned OID to its value. The walk taking an SnmpRequestEvent fetches current
 * values instead of reusing those already held in the event. Set takes the OID as a plain string
 * rather than an Oid and reports success as a boolean.
 */
public interface ISnmpManager {
	
	/**
	 * This method is used to get the value for a specified oid from the device. It returns a String result containing the SNMP value for the oid.
	 * @param device Device on which SNMP needs to be run.
	 * @param oid OID for which value needs to be retrieved.
	 * @return SNMP value for the given OID.
	 */
	public String get(Device device, Oid oid);
	
	/**
	 * This method is used to get SNMP values on the specified IP address. It is similar to {@link get(Device, Oid) get} method. 
	 * It is used when Device object is not available as in the case of invalid devices.
	 * @param ipAddress IP address on which SNMP needs to be run.
	 * @param oid OID for which value needs to be retrieved.
	 * @return SNMP value for the given OID.
	 */
	public String get(String ipAddress, Oid oid);
	
	/**
	 * This method is used to get SNMP values on the specified device. It invokes get with specified credentials provided along.
	 * @param device Device on which SNMP needs to be run.
	 * @param oid OID for which value needs to be retrieved.
	 * @param snmpSettings SNMP credential object.
	 * @return SNMP value for the given OID.
	 */
	public String get(Device device, Oid oid, ISnmpCredential snmpSettings);
	
	/**
	 * This method is used to get all values for a group of related oids, e.g., oids from a table. It returns a Map containing the SNMP values for each oid.
	 * If no SNMP credential is provided for the device then, settings for discovery type is used.
	 * @param device Device on which SNMP needs to be run.
	 * @param oid OID for which SNMP entries need to be retrieved.
	 * @return SNMP result map with each oid as key and the SNMP value as value in the map.
	 */
	public Map<String,String> walk(Device device, Oid oid);
	
	/**
	 * This method is used to get SNMP values on the specified IP address. It is similar to {@link walk(Device, Oid) walk} method. 
	 * It is used when Device object is not available as in the case of invalid devices.
	 * @param ipAddress IP address on which SNMP needs to be run.
	 * @param oid OID for which value needs to be retrieved.
	 * @return SNMP result map with the results for the given OID.
	 */
	public Map<String,String> walk(String ipAddress, Oid oid);
	
	/**
	 * This method is used to get SNMP values on the specified device. It invokes walk with specified credentials provided along.
	 * @param device Device on which SNMP needs to be run.
	 * @param oid OID for which value needs to be retrieved.
	 * @param snmpSettings SNMP credential object.
	 * @return SNMP result map with the results for the given OID.
	 */
	public Map<String,String> walk(Device device, Oid oid, ISnmpCredential snmpSettings);
	
	/**
	 * This method is used to set SNMP value for a specified oid on the device.
	 * @param device Device on which SNMP needs to be run.
	 * @param oid SNMP OID whose value needs to be set.
	 * @param value SNMP value that needs to be set.
	 * @return True if snmpset is successful, false otherwise.
	 */
	public boolean set(Device device, String oid, Object value);
	
	/**
	 * This method is used to get SNMP entries for a mib object. It returns a Map containing the OID and value pairs.
	 * This method is for requests where the latest value is required instead of the value contained in the DDE event stored earlier.
	 * @param snmpData Snmp Data
	 * @param oid OID for which SNMP entries need to be retrieved.
	 * @return SNMP result map
	 */
	public Map<String, String> walk(SnmpRequestEvent snmpData, Oid oid);
}
