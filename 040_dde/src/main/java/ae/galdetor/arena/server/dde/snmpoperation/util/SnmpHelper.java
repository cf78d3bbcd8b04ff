/*
 * Builds SNMP helpers for a device and wraps common reads and writes on them. createHelper with
 * only an address sends a credentials event through the EventManager and takes the credential from
 * the second element of the result pair. It then passes down to the overload that parses the
 * address as IPv6 or IPv4, gets a helper from the SnmpElementFactory and sets its timeout, which
 * is 3000 unless one is given. The walk, get, getNext and set methods take a helper that is
 * already built and turn its results into maps, plain values or strings.
 */
package ae.galdetor.arena.server.dde.snmpoperation.util;

import ae.galdetor.arena.common.event.proxy.GetSnmpCredentialsEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.core.IpAddress;
import ae.galdetor.arena.core.IpAddressFactory;
import ae.galdetor.arena.server.dde.snmpoperation.SnmpHandler;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV1V2c;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.CannotCovertStringToSnmpValueException;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SnmpHelper {

	private static final int DEFAULT_TIMEOUT = 3000;
	private static final String sysObjIdOid = ".1.3.6.1.2.1.1.2";

	public static ISnmpHelper createHelper(String ipAddress)
			throws ArenaException {

		GetSnmpCredentialsEvent snmpCredentialsEvent = new GetSnmpCredentialsEvent(
				ipAddress, 3);

		try {
			EventManager.getInstance().sendServerEvent(snmpCredentialsEvent);
			// The event's result is read right after the send, so a null result here is treated as
			// no credential profile for the device.
			if (snmpCredentialsEvent.getResult() == null) {
				throw new ArenaException("No profile found for device "
						+ ipAddress);
			}

			return createHelper(ipAddress,
					((SPair<String, ISnmpCredential>) snmpCredentialsEvent
							.getResult()).second);

		} catch (Exception e) {
			// This catch also takes the "No profile found" exception thrown above, and a failed
			// cast of the result. Callers therefore always get "Could not retrieve profile", with
			// the first exception kept as the cause.
			throw new ArenaException("Could not retrieve profile for "
					+ ipAddress, e);
		}
	}

	public static ISnmpHelper createHelper(String ipAddress,
			ISnmpCredential credentials) {

		return createHelper(ipAddress, credentials, DEFAULT_TIMEOUT);
	}

	public static ISnmpHelper createHelper(String ipAddress,
			ISnmpCredential credentials, int timeout) {

		IpAddress ip = null;

		// Only addresses that IPUtil reports as IPv6 use the V6 parser; any other string goes to
		// the V4 parser.
		if (IPUtil.isV6Ip(ipAddress)) {
			
			ip = IpAddressFactory.parseIpAddressV6(ipAddress);
		} else {

			ip = IpAddressFactory.parseIpAddressV4(ipAddress);
		}

		ISnmpHelper snmpHelper = SnmpElementFactory.getInstance()
				.createSnmpHelper(ip, credentials);

		snmpHelper.setTimeout(timeout);// set timeout

		return snmpHelper;
	}

	public static ISnmpHelper createHelper(String ipAddress, String readCommunity, String writeCommunity) {
	
		return createHelper(ipAddress, new SnmpCredentialV1V2c(readCommunity, writeCommunity));
	}
	
	public static Map<String, String> walk(ISnmpHelper snmp, SnmpOid oid, List<String> instances) throws SnmpException {

		return walk (snmp, oid, instances, -1);
	}
	
	/**
	 * @param snmp
	 * @param oid
	 * @param instances
	 * @param max 
	 * @return
	 * @throws SnmpException
	 */
	public static Map<String, String> walk(ISnmpHelper snmp, SnmpOid oid, List<String> instances, int max) throws SnmpException{
		
		// A max of -1 means no limit. The map's initial capacity is max when it is zero or more,
		// otherwise 50.
		Map<String, String> values = new LinkedHashMap<String, String>(max > -1 ? max : 50);
		
		// A max of zero returns an empty map without sending any request.
		if(max == 0)
			return values;
		
		// The page size is set on the caller's helper, so with max 20 the first page can already
		// hold every value wanted.
		if (max > 0)
			snmp.setDefaultPageSize(max);
		
		ISnmpPageIterator pageIt = snmp.getColumnInTable(oid);
		while (pageIt.hasNext()) {
			
			for (ISnmpValue sval : pageIt.next().getSnmpValues()) {
				
				// A null or empty list keeps every value. Otherwise the full OID must be in the
				// list: for oid ".1.3.6.1.2.1.2.2.1.2" and instance "3", the list must contain
				// ".1.3.6.1.2.1.2.2.1.2.3".
				if(instances != null && instances.size() != 0 && !instances.contains(oid.getOidString() + "." + sval.getInstance()))
					continue;
					
				// Keys are instance strings, so a repeated instance overwrites the earlier value
				// but keeps its first place in the map's order.
				values.put(sval.getInstance(), sval.getValueAsString());
				// With max -1 the size never matches, so the walk reads every page. With max 5 it
				// returns as soon as five values have been kept.
				if (max == values.size())
					return values;
			} 
		}
		return values;
	}
	
	public static Map<String, String> walk(ISnmpHelper snmp, String oid) throws SnmpException{
		
		return walk(snmp, new SnmpOid(oid), null);
	}
	
	/**
	 * @param snmp
	 * @param oid
	 * @param snmpType
	 * @param value
	 * @throws SnmpTimedoutException
	 * @throws CannotCovertStringToSnmpValueException
	 * @throws SnmpException
	 */
	public static void set(ISnmpHelper snmp, String oid, byte snmpType, String value) throws SnmpTimedoutException, CannotCovertStringToSnmpValueException, SnmpException{
		
		snmp.set(SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(oid), snmpType, value));	
	}

	public static void set(ISnmpHelper snmp, String[] oids, byte[] types,
			String[] values) throws SnmpTimedoutException, SnmpException, ArenaException {
		
		snmp.set(SnmpHandler.buildValues(oids, types, values));
		
	}
	
	/**
	 * Gets the value of the oid.
	 * 
	 * @param snmp
	 *            the snmp helper
	 * @param oid
	 *            the oid
	 * @return the object
	 * @throws SnmpTimedoutException
	 *             the snmp timedout exception
	 * @throws SnmpException
	 *             
	 */
	public static Object get(ISnmpHelper snmp, String oid) throws SnmpTimedoutException, SnmpException {
		
		return get(snmp, oid, false);
	}
	
	public static Object get(ISnmpHelper snmp, String oid, boolean translate) throws SnmpTimedoutException, SnmpException {
		
		ISnmpValue val = snmp.get(new SnmpOid(oid));
		// A null result gives null. Otherwise translate chooses between the translated value and
		// the raw value.
		return val == null ? null : translate ? val.translate() : val.getValue();
	}
	
	public static Object getNext(ISnmpHelper snmp, String oid) throws SnmpTimedoutException, SnmpException {
		
		return getNext(snmp, oid, false);
	}
	
	public static Object getNext(ISnmpHelper snmp, String oid, boolean translate) throws SnmpTimedoutException, SnmpException {
		
		ISnmpValue val = snmp.getNext(new SnmpOid(oid));
		return val == null ? null : translate ? val.translate() : val.getValue();
	}

	/**
	 * Gets the sys obj id.
	 * 
	 * @param snmp
	 *            the snmp helper
	 * @param ipAddress
	 *            the ip address
	 * @return the sys obj id
	 * @throws SnmpException
	 *             
	 */
	public static String getSysObjId(ISnmpHelper snmp, String ipAddress) throws SnmpException {
		
		// getNext on the sysObjectID OID without its ".0" suffix returns the next object, which is
		// normally the sysObjectID.0 instance.
		ISnmpValue val = snmp.getNext(new SnmpOid(sysObjIdOid));
		return val != null? val.getValueAsString() : null;
	}
}
