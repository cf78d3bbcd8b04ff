/*
 * Places a port in a VLAN over SNMP instead of the CLI. run opens a helper for the device and
 * stores it in the snmp field. It then walks a table whose instance suffixes are VLAN ids, creates
 * the requested VLAN if no suffix matches, and calls addPortToVlan. Port lists are handled as
 * space-separated hex octets, one bit per port, and written back as quoted colon-joined strings.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.nortel;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;

public class NortelVlanConfig implements IDeviceConfig{
	private static final Log log = DDELog.LOG;
	private Map<String, String> vlanMap = null;

	/**
	 * run sets this field at its start, and createVlan and addPortToVlan use it, so those two must
	 * run after run has set it.
	 */
	private ISnmpHelper snmp;
	
	/**
	 * Clears (flag 0) or sets the bit of port num in its hex octet of the port list.
	 */
	public static String[] setPorts(final String[] vlan, int num, final int flag) {
		num--;
		// Port n maps to octet (n-1)/8 with mask 0x80 >> ((n-1)%8). Port 1 gives octet 0 and mask
		// 0x80; port 10 gives num 9, bytes 2, octet 1 and mask 0x40. The array is changed in place
		// and also returned, and any non-zero flag sets the bit.
		int bytes = ((num / 8) + (((num % 8) == 0) ? 1 : 0));
		final int bits = (num % 8);

		bytes += ((bits == 0) ? 0 : 1);

		int numberRep = 128;
		numberRep >>= bits;

		int portPart = Integer.decode(new StringBuilder("0x").append(vlan[bytes - 1]).toString()).intValue();
		if (flag == 0) {
			portPart &= (0xff ^ numberRep);
		} else {
			portPart |= numberRep;
		}

		String number = Integer.toHexString(portPart);

		// toHexString does not pad, so a single digit gets a leading zero to keep every octet two
		// characters long.
		if (number.length() == 1) {
			number = new StringBuilder("0").append(number).toString();
		}

		vlan[bytes - 1] = number;

		return vlan;
	}
	
	public boolean addPortToVlan(final int portNo, final int vlanId, final String ipAddress) throws ArenaException {
		try {

			String vlanInstance = null;
			String vlanIdInstance = null;
			String egressPorts = null;

			// Each row of the walked table is written back: the port bit is cleared in every other
			// VLAN and set in the requested one. A null walk result writes nothing and still
			// returns true.
			final Map<String, String> egress = SnmpHelper.walk(snmp, new SnmpOid(".1.3.6.1.4.1.2272.1.3.2.1.11"), null);

			if (egress != null) {

				Iterator<String> it = egress.keySet().iterator();

				while (it.hasNext()) {

					vlanInstance = it.next().toString();
					// The VLAN id is the last dot-separated part of the instance; a non-numeric
					// part throws, and the exception is rethrown as ArenaException.
					vlanIdInstance = vlanInstance.substring(vlanInstance.lastIndexOf('.') + 1);

					if (Integer.parseInt(vlanIdInstance) != vlanId) {

						egressPorts = egress.get(vlanInstance).toString();
						String[] str = egressPorts.split(" ");
						str = setPorts(str, portNo, 0);
						final String result = getVlanString(str);

						SnmpHelper.set(snmp, vlanInstance, (byte) 4, result);

					} else {
						egressPorts = egress.get(vlanInstance).toString();
						String[] str = egressPorts.split(" ");
						str = setPorts(str, portNo, 1);
						final String result = getVlanString(str);

						SnmpHelper.set(snmp, vlanInstance, (byte) 4, result);
					}

				}

			}

		} catch (final Exception e) {
			log.error("NortelVlanConfig", e);
			throw new ArenaException(e);
		}

		return true;
	}

	/**
	 * Joins the octets with ':' and wraps the result in single quotes.
	 **/
	private String getVlanString(final String[] str) {

		// The array {"80","00"} becomes '80:00', because the last ':' is overwritten by the
		// closing quote.
		final StringBuilder buffer = new StringBuilder(str.length * 3 + 3);
		buffer.append('\'');
		for (final String element : str) {
			buffer.append(element).append(':');
		}
		buffer.setCharAt(buffer.length() - 1, '\'');

		return buffer.toString();

	}

	public boolean createVlan(final String ipAddress, final String Id, final String vlanName, final String port) throws ArenaException {
		int vlanId = 0;
		// Id is parsed before the try, so a non-numeric id escapes as NumberFormatException rather
		// than ArenaException.
		vlanId = Integer.parseInt(Id);

		try {

			// Both branches set the same column for the id; when a name is given, it is written in
			// a second set.
			if (vlanName != null) {

				SnmpHelper.set(snmp, new StringBuilder(".1.3.6.1.4.1.2272.1.3.2.1.20.")
										.append(vlanId)
										.toString(), (byte) 2, "4");
				SnmpHelper.set(snmp, new StringBuilder(".1.3.6.1.4.1.2272.1.3.2.1.2.")
										.append(vlanId)
										.toString(), (byte) 4, vlanName);

			} else {

				SnmpHelper.set(snmp, new StringBuilder(".1.3.6.1.4.1.2272.1.3.2.1.20.")
										.append(vlanId)
										.toString(), (byte) 2, "4");

			}

		} catch (final Exception e) {
			log.error("NortelVlanConfig", e);
			throw new ArenaException(e);
		}

		return true;
	}
	
	
	@Override
	public Object run(final String ipAddress, final String sysObjId, final Action action, final Map<String, String> commands) throws ArenaException {
		snmp = SnmpHelper.createHelper(ipAddress);
		
		final String vlanId = action.getArg(DDEConstants.VLAN_Id);
		final String vlanName = action.getArg(DDEConstants.VLAN_Name);
		final String port = action.getArg(DDEConstants.PORT);
		int vlanPort = 0;
		if(port != null){
			vlanPort = Integer.parseInt(port);
		}
		
		int tempId = 0;
		
		try {
			
			String tempInstance = null;
			boolean found = false;
			
			vlanMap = SnmpHelper.walk(snmp, new SnmpOid(".1.3.6.1.4.1.2272.1.3.2.1.1"), null);
			Iterator<String> it = vlanMap.keySet().iterator();
			while(it.hasNext()) {
				tempInstance = it.next().toString();
				tempId = tempInstance.lastIndexOf('.') + 1;
				tempInstance = tempInstance.substring(tempId);

				// Ids are compared as strings against the last part of the instance, and the first
				// match ends the walk.
				if(tempInstance.equals(vlanId)) {
					found=true;
					addPortToVlan(vlanPort, Integer.parseInt(vlanId), ipAddress);
					break;
				}

			}
			
			if(!found) {
				createVlan(ipAddress, vlanId, vlanName, port);
				addPortToVlan(vlanPort, Integer.parseInt(vlanId), ipAddress);
				
			}
			
		} catch (final Exception e) {
			log.error("NortelVlanConfig", e);
			throw new ArenaException(e);
		}
		
		return true;

	}


}
