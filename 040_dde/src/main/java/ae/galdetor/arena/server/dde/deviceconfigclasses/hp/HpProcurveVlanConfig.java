package ae.galdetor.arena.server.dde.deviceconfigclasses.hp;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * class for vlan configuration
 * 
 */
public class HpProcurveVlanConfig implements IDeviceConfig {
	private static final Log log = DDELog.LOG;
/**
 * run assigns both fields and addPortToVlan and createVlan read them. They only work after run on
 * the same instance, and concurrent runs on one instance share them.
 */
Map<String, String> vlanMap = null;
ISnmpHelper snmp;

/**
 method takes property hexa value as loc argument and set or reset it as per refrence
 which corrosponds to new port added
 * @param vlan the hex bytes of the port list
 * @param num the port number
 * @param flag 0 to clear the port bit, otherwise set it
 * @return string[]
 *
 */
public static String[] setPorts(String[] vlan, int num, int flag) {

	
	// Port numbers are 1-based; each byte holds eight ports, most significant bit first. Port 1 is
	// byte 1 mask 0x80, port 8 is byte 1 mask 0x01, port 9 is byte 2 mask 0x80, and port 10 is
	// byte 2 mask 0x40.
	num--;// To remove the offset

	int bytes = num / 8 + (num % 8 == 0 ? 1 : 0);

	int bits = num % 8;// getting the no of bits

	// Together with the line computing bytes above, this leaves bytes as num / 8 + 1, the 1-based
	// byte index for the zero-based num.
	bytes += (bits == 0 ? 0 : 1);//Calculating the correct no of bytes

	int numberRep = 128;

	numberRep = numberRep >> bits;//getting the apropiate 1 in bit which has to be set
	// Tokens are hex without a prefix. A port past the end of the array throws
	// ArrayIndexOutOfBoundsException. The array is changed in place and also returned.
	int portPart = (Integer.decode("0x" + vlan[bytes - 1]));//getting the defined property values


	if (flag == 0)
		portPart &= ((0xFF) ^ numberRep);
	else
		portPart |= numberRep;

	String number = Integer.toHexString(portPart);
	// Keeps each byte at two hex digits.
	if (number.length() == 1)
		number= "0" + number;
	vlan[bytes - 1] = number;
	return vlan;
}

/*Vlan Configuration is a get and Set operation
First step is to add the connected port to the specified VlanId
Second step is to select all previuously attached port ofter removing
The connected port from them and reset them
	
 */


/**adding connected port to vlan**/
public boolean addPortToVlan(int portNo, int vlanId, String ipAddress)
			throws ArenaException {
		try {
			
			// Sets the port's PVID (Q-BRIDGE-MIB dot1qPvid) to vlanId; 66 is the ASN.1 tag for
			// Unsigned32.
			String[] oid = new String[] { new StringBuilder(".1.3.6.1.2.1.17.7.1.4.5.1.1.").append(portNo).toString() };
			byte[] type = new byte[] { 66 };
			String[] values = new String[] { String.valueOf(vlanId) };
			SnmpHelper.set(snmp, oid, type, values);

			String vlanInstance = null;
			String vlanIdInstance = null;
			String egressPorts = null;
			// Next, the port's bit is cleared in the static egress list of every other VLAN; the
			// VLAN with vlanId itself is skipped. Each VLAN is a separate SET, so a failure leaves
			// earlier ones written.
			Map<String, String> egress = SnmpHelper.walk(snmp, ".1.3.6.1.2.1.17.7.1.4.3.1.2");
			if (egress != null) {
				@SuppressWarnings("rawtypes")
				Iterator it = egress.keySet().iterator();

				while (it.hasNext()) {
					vlanInstance = it.next().toString();
					// The last OID component of the key is the VLAN id.
					vlanIdInstance = vlanInstance.substring(vlanInstance.lastIndexOf('.') + 1);
					if (Integer.parseInt(vlanIdInstance) != vlanId) {

						egressPorts = egress.get(vlanInstance).toString();
						// Egress values are read as space-separated hex bytes.
						String str[] = egressPorts.split(" ");
						str = setPorts(str, portNo, 0);
						String result = getVlanString(str);
						String[] oidArray = new String[] { vlanInstance };
						byte[] dataType = new byte[] { 4 };
						String[] values1 = new String[] { result };
						SnmpHelper.set(snmp, oidArray, dataType, values1);
				}
			}
			}

			return true;
		} catch (Exception e) {
			log.error("HpVlanConfig", e);
			throw new ArenaException(e);
		}
	}

/**converts array of string to string to pass for snmp**/

private String getVlanString(String[] str) {
	// Example: {"80","00","0f"} gives "'80:00:0f'"; the trailing ':' becomes the closing quote.
	StringBuilder buffer = new StringBuilder(str.length * 3 + 3);
	buffer.append('\'');
	for (String element : str) {
		buffer.append(element).append(':');
	}
	buffer.setCharAt(buffer.length() - 1, '\'');
	return buffer.toString();
}

/* method for creation of vlan*/
public boolean createVlan(String ipAddress,String Id,String vlanName,String port) throws ArenaException {
		int vlanId = Integer.parseInt(Id);
		try {
			
			String currentvlans = SnmpHelper.get(snmp, ".1.3.6.1.2.1.17.7.1.1.4.0").toString();
			String maxvlanNo = SnmpHelper.get(snmp, ".1.3.6.1.2.1.17.7.1.1.3.0").toString();
			int maxVlanIdSupport = Integer.parseInt(SnmpHelper.get(snmp, ".1.3.6.1.2.1.17.7.1.1.2.0").toString());
			// A count at or above the reported maximum is rejected.
			if (Integer.parseInt(currentvlans) >= Integer.parseInt(maxvlanNo)) {
				throw new ArenaException(Messages.MaxVlanException_ErrorMessage, Messages.MaxVlanException_ErrorCode);
			}


			// When global GVRP reads "1", this fails if GVRP is on for the port; otherwise the
			// VLAN is created below.
			if (SnmpHelper.get(snmp, ".1.3.6.1.2.1.17.7.1.1.5.0").equals("1")) {
				if (SnmpHelper.get(snmp, ".1.3.6.1.2.1.17.7.1.4.5.1.4." + port).equals("1")) {
					log.error("Can Not Create Vlan,Gvrp Is Enabled");
					throw new ArenaException(Messages.GvrpEnabledException_ErrorMessage, Messages.GvrpEnabledException_ErrorCode);
				}
			}

			{
				if (vlanId > maxVlanIdSupport) {
					log.error("Vlan ID Can Not Be Greater Than" + maxVlanIdSupport);
					throw new ArenaException(Messages.MaxVlanException_ErrorMessage, Messages.MaxVlanException_ErrorCode);
				}

				// Relies on vlanMap from run; keys are compared without a leading dot.
				if (vlanMap.containsKey(new StringBuilder("1.3.6.1.2.1.17.7.1.4.3.1.1.").append(vlanId).toString())) {
					log.error("Vlan ID already present" + vlanId);
					throw new ArenaException(Messages.VlanAlreadyPresentException_ErrorMessage,Messages.VlanAlreadyPresentException_ErrorCode);
				}


				if (vlanName != null) {
					String[] oidArray = new String[] {
							new StringBuilder(".1.3.6.1.2.1.17.7.1.4.3.1.5.").append(vlanId).toString(),
							new StringBuilder(".1.3.6.1.2.1.17.7.1.4.3.1.1.").append(vlanId).toString() };
					// Row status 4 is createAndGo, so the row is created and activated in the same
					// SET as the name.
					byte[] dataType = new byte[] { 2, 4 };
					String[] values = new String[] { "4", vlanName };
					SnmpHelper.set(snmp, oidArray, dataType, values);
				}
				else {
					String[] oidArray = new String[] { new StringBuilder(".1.3.6.1.2.1.17.7.1.4.3.1.5.").append(vlanId).toString() };
					byte[] dataType = new byte[] { 2 };
					String[] values = new String[] { "4" };
					SnmpHelper.set(snmp, oidArray, dataType, values);
				}

			}
			return true;
		} catch (Exception e) {
			log.error("HpVlanConfig", e);
			throw new ArenaException(e);
		}
	}

@Override
public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException {
		snmp = SnmpHelper.createHelper(ipAddress);
		String vlanId = action.getArg(DDEConstants.VLAN_Id);
		String vlanName = action.getArg(DDEConstants.VLAN_Name);
		String port = action.getArg(DDEConstants.PORT);
		// A non-numeric port throws NumberFormatException before the try, so it is not wrapped in
		// ArenaException.
		int vlanPort = Integer.parseInt(port);
		int tempId = 0;
		try {
			String tempInstance = null;
			boolean found = false;

			vlanMap = SnmpHelper.walk(snmp, ".1.3.6.1.2.1.17.7.1.4.3.1.1");
			@SuppressWarnings("rawtypes")
			Iterator it = vlanMap.keySet().iterator();

			while (it.hasNext()) {
				tempInstance = it.next().toString();
				tempId = tempInstance.lastIndexOf('.') + 1;
				tempInstance = tempInstance.substring(tempId);
				// Plain string comparison, so "010" does not match VLAN 10.
				if (tempInstance.equals(vlanId)) {
					found = true;
					addPortToVlan(vlanPort, Integer.parseInt(vlanId),
							ipAddress);
					break;
				}
			}// while
			// A missing VLAN is created first, then the port is added to it.
			if (!found) {
					createVlan(ipAddress, vlanId, vlanName, port);
					addPortToVlan(vlanPort, Integer.parseInt(vlanId),ipAddress);
					if (SnmpHelper.get(snmp, ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.25.1.0").equals("1"))
						log.warn("reboot required");

			}
		} catch (Exception e) {
			log.error("HpVlanConfig", e);
			throw new ArenaException(e);
		}
		return true;
	}
}
