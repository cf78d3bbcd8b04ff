package ae.galdetor.arena.server.dde.deviceconfigclasses.hp;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.Arrays;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Configures sFlow export on the device over SNMP. It claims receiver row 1, optionally points
 * that row at a collector, then switches sampling and polling on or off per port. It returns true
 * on success; any failure is logged and rethrown as ArenaException.
 */
public class HpProcurveFlowConfiguration implements IDeviceConfig {
	
	final String collectorIpOid = ".1.3.6.1.4.1.14706.1.1.4.1.6";
	final String collectorPortOid = ".1.3.6.1.4.1.14706.1.1.4.1.7";
	final String flowVersionOid = ".1.3.6.1.4.1.14706.1.1.4.1.8";
	/**
	 * The "11" is the sub-identifier count of the data source OID that follows: the ten components
	 * shown plus the port number appended later. Callers then append ".1" as the instance.
	 */
	final String samplingRateOid = ".1.3.6.1.4.1.14706.1.1.5.1.4.11.1.3.6.1.2.1.2.2.1.1.";
	final String pollingRateOid = ".1.3.6.1.4.1.14706.1.1.6.1.4.11.1.3.6.1.2.1.2.2.1.1.";
	final String samplingRateEnableOid = ".1.3.6.1.4.1.14706.1.1.5.1.3.11.1.3.6.1.2.1.2.2.1.1.";
	final String pollingRateEnableOid = ".1.3.6.1.4.1.14706.1.1.6.1.3.11.1.3.6.1.2.1.2.2.1.1.";
	final String receiverOwnerOid = ".1.3.6.1.4.1.14706.1.1.4.1.2";
	final String receiverTimeoutOid = ".1.3.6.1.4.1.14706.1.1.4.1.3";
	/**
	 * Used both as the number of IPv4 fields in parse and as the port batch size, so changing it
	 * changes both.
	 */
	private final int  MAX_LENGTH = 4;

	/**
	 * Convert the IP address to hexadecimal format
	 * 
	 * @param ip
	 *            the IP address to be converted
	 * 
	 * @return a string in the same format but with values converted in hex
	 */
	private String convertToHexa(String ip) {
		int[] ipAdress = parse(ip);
		StringBuilder hexaFormat = new StringBuilder();
		for (int i = 0; i < ipAdress.length; i++) {
			hexaFormat.append(Integer.toHexString(ipAdress[i]));
			if (i != ipAdress.length - 1)
				hexaFormat.append(':');
		}
		return hexaFormat.toString();
	}

	/**
	 * Parse the string representation of the IP address and extract all the
	 * fields in it
	 * 
	 * @param ipAdd
	 *            the string representation of IP address to be parsed
	 * 
	 * @return an integer array containing all the fields of the IP address
	 * 
	 */
	private int[] parse(String ipAdd) {
		// Exactly four dot-separated fields are read. Fewer throws NoSuchElementException, extra
		// fields are ignored, and a non-numeric field throws NumberFormatException.
		int[] fieldValues = new int[MAX_LENGTH];
		StringTokenizer st = new StringTokenizer(ipAdd, ".");
		fieldValues[0] = Integer.parseInt(st.nextToken());
		fieldValues[1] = Integer.parseInt(st.nextToken());
		fieldValues[2] = Integer.parseInt(st.nextToken());
		fieldValues[3] = Integer.parseInt(st.nextToken());
		return fieldValues;
	}

	@Override
	public Object run(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ArenaException {
		String interfaceNames;
		String disableInterfaceNames;
		try {
			ISnmpHelper snmp = SnmpHelper.createHelper(ipAddress);
			interfaceNames = action.getArg("EXPORTING_PORTS");
			disableInterfaceNames = action.getArg("DISABLED_PORTS");
			
			String collectorIp = action.getArg(DDEConstants.COLLECTOR_IP);
			String collectorPort = action.getArg(DDEConstants.COLLECTOR_PORT);
			String flowVersion = action.getArg(DDEConstants.FLOW_VERSION);
			String samplingRate = action.getArg(DDEConstants.SAMPLING_RATE);
			String pollingRate = action.getArg(DDEConstants.POLLING_RATE);
			boolean removeCollector = Boolean.valueOf(action.getArg("remove_collector"));
			// The owner and timeout of receiver row 1 are written first on every call. 4 and 2 are
			// the ASN.1 tags for OCTET STRING and INTEGER.
			String oids1[] = { receiverOwnerOid + ".1",
					receiverTimeoutOid + ".1" };
			byte dataTypes1[] = { 4, 2 };
			// Removing writes a timeout of 0 instead of 100000000.
			String timeOut = removeCollector ? "0" : "100000000";
			String values1[] = { "Arena Trafic Analyzer", timeOut };
			SnmpHelper.set(snmp, oids1, dataTypes1, values1);
			// Collector address, port and version are only written when adding and an address was
			// given. Port and version are passed through unchecked.
			if (!removeCollector && collectorIp != null) {
				collectorIp = convertToHexa(collectorIp);
				// The address goes out as a quoted, colon-separated hex string, e.g.
				// "'c0:a8:1:a'".
				collectorIp = new StringBuilder("'").append(collectorIp)
						.append("'").toString();
				String oids2[] = { collectorIpOid + ".1",
						collectorPortOid + ".1", flowVersionOid + ".1" };
				byte dataTypes2[] = { 4, 2, 2 };
				String values2[] = { collectorIp, collectorPort, flowVersion };
				SnmpHelper.set(snmp, oids2, dataTypes2, values2);
			}
			// Port lists are '#'-separated. Enabling passes the rates; disabling passes null
			// rates, so only the flags are written, as "0".
			if (interfaceNames != null) {
				String[] ports =interfaceNames.split("#");
				enableOrDisableSflowOnPorts(snmp, samplingRate, pollingRate, ports, "1");
			}
						if (disableInterfaceNames != null) {
				String[] disabledPorts = disableInterfaceNames
						.split("#");
				enableOrDisableSflowOnPorts(snmp, null, null, disabledPorts,"0");
			}
		} catch (Exception e) {
			DDELog.LOG.error("flow conf error:", e);

			throw new ArenaException(e);
		}
		return true;
	}
    /**
     * Loops through the given ports enabling or disabling sFlow on those ports
     * 
     * @param snmp
     *            the SNMP helper that will be used for doing SNMP operations on
     *            the device pointed by this helper
     * @param samplingRate
     *            the sampling rate
     * @param pollingRate
     *            the polling rate
     * @param allPorts
     *            an array of list of ports to be enabled
     * @param enableOrDisable
     *            if sFlow is to be enabled this should be "1" and in case of
     *            disabling this should be "0"
     * @throws ArenaException
     *             in case of any errors during SNMP SET operation
     * @throws SnmpTimedoutException
     *             if SNMP request times out
     * @throws SnmpException
     *             if any other exception occurs in SNMP
     */
	private void enableOrDisableSflowOnPorts(ISnmpHelper snmp,
			String samplingRate, String pollingRate, String allPorts[],
			String enableOrDisable) throws ArenaException,
			SnmpTimedoutException, SnmpException {
		// Ports are sent in batches of MAX_LENGTH. Example: 10 ports give times = 2 + 1 = 3
		// batches of 4, 4 and 2. An empty array sends nothing.
		int times = allPorts.length / MAX_LENGTH
				+ (allPorts.length % MAX_LENGTH == 0 ? 0 : 1);
		for (int j = 0; j < times; j++) {
			// The last batch takes whatever remains; when the count divides evenly, that is also a
			// full 4.
			int length = MAX_LENGTH * (j + 1) < allPorts.length ? MAX_LENGTH
					: allPorts.length - (MAX_LENGTH * j);
			String[] ports = new String[length];
			System.arraycopy(allPorts, MAX_LENGTH * j, ports, 0, ports.length);
			enableOrDisableForSomeInterfaces(snmp, samplingRate, pollingRate,
					enableOrDisable, ports);
		}
	}

    /**
     * Enable or disable sFlow on the given ports
     * 
     * @param snmp
     *            the SNMP helper that will be used for doing SNMP operations on
     *            the device pointed by this helper
     * @param samplingRate
     *            the sampling rate
     * @param pollingRate
     *            the polling rate
     * @param enableOrDisable
     *            if sFlow is to be enabled this should be "1" and in case of
     *            disabling this should be "0"
     * @param ports
     *            an array of ports to be enabled
     * @throws ArenaException
     *             in case of any errors during SNMP SET operation
     * @throws SnmpTimedoutException
     *             if SNMP request times out
     * @throws SnmpException
     *             if any other exception occurs in SNMP
     */
	private void enableOrDisableForSomeInterfaces(ISnmpHelper snmp,
			String samplingRate, String pollingRate,
			String enableOrDisable, String[] ports) throws ArenaException,
			SnmpTimedoutException, SnmpException {
		// OIDs are interleaved per port: index 2k is the sampling flag and 2k+1 the polling flag
		// for ports[k]. A batch of 4 ports is therefore 8 variables in one SET.
		String oids3a[] = new String[ports.length * 2];
		for (int i = 0; i < oids3a.length; i += 2) {
			oids3a[i] = new StringBuilder(samplingRateEnableOid).append(
					ports[i / 2]).append(".1").toString();
			oids3a[i + 1] = new StringBuilder(pollingRateEnableOid).append(
					ports[i / 2]).append(".1").toString();
		}
		byte dataTypes3a[] = new byte[oids3a.length];
		Arrays.fill(dataTypes3a, (byte) 2);
		String values3a[] = new String[oids3a.length];
		Arrays.fill(values3a, enableOrDisable);
		// Flags go out before the rates, and rates are only written when both sampling and polling
		// rate are given.
		SnmpHelper.set(snmp, oids3a, dataTypes3a, values3a);
		if(samplingRate != null && pollingRate != null){
		String oids3[] = new String[ports.length * 2];
		for (int i = 0; i < oids3a.length; i += 2) {
			oids3[i] = new StringBuilder(samplingRateOid).append(
					ports[i / 2]).append(".1").toString();
			oids3[i + 1] = new StringBuilder(pollingRateOid).append(
					ports[i / 2]).append(".1").toString();
		}
		byte dataTypes3[] = new byte[oids3a.length];
		Arrays.fill(dataTypes3, (byte) 2);
		String values3[] = new String[ports.length * 2];
		// Values follow the same interleaving as oids3.
		for (int i = 0; i < values3.length; i += 2) {
			values3[i] = samplingRate;
			values3[i + 1] = pollingRate;
		}
		SnmpHelper.set(snmp, oids3, dataTypes3, values3);
		}
	}
}
