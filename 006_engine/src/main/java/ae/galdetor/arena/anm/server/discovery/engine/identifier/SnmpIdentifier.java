/*
 * Reads identity and status values from one device over SNMP, with each getter issuing its own
 * request through the shared SnmpManager. setDevice must come first. setPrivateMibOid then derives
 * vendor-specific OIDs from the device's system OID and type, which the software version, serial
 * number and access-point version getters need. Octet-string replies to those three requests are
 * turned from colon-separated hex into text when they end in a zero octet.
 */
package ae.galdetor.arena.anm.server.discovery.engine.identifier;

import ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryIdentifier;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Mib2;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Oid;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.common.ReplaceSysOidHandler;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

/**
 * Identifies device properties through SNMP.
 */
public class SnmpIdentifier implements IDiscoveryIdentifier {

    /**
     * Target of every request; null until setDevice is called.
     */
    private Device device;
    private Oid swVersionOid;
    private Oid serialNumberOid;
    private Oid apVersionOid;
    
    @Override
    public String getSysUptime() {
        return SnmpManager.getInstance().get(device, Mib2.sysUpTimeOid);
    }

    @Override
    public String getSysContact() {
        return SnmpManager.getInstance().get(device, Mib2.sysContactOid);
    }

    @Override
    public String getSysName() {
        return SnmpManager.getInstance().get(device, Mib2.sysNameOid);
    }

    @Override
    public String getSysDescription() {
        return SnmpManager.getInstance().get(device, Mib2.sysDescrOid);
    }

    @Override
    public String getSysLocation() {
        return SnmpManager.getInstance().get(device, Mib2.sysLocationOid);
    }

    @Override
    public String getMacaddress() {
        // Colons become spaces, giving the "00 00 00 00 00 00" style that the alive filter
        // compares against.
        String mac = SnmpManager.getInstance().get(device, Mib2.dot1dBaseBridgeAddressOid);
        if (!StringUtil.isEmpty(mac)) {
            mac = mac.replaceAll(":", " ");
        }
        return mac;
    }

    @Override
    public void setDevice(Device pDevice) {
        this.device = pDevice;
    }

    @Override
    public Map<String, String> getInterfaceStatus() {

        // The three walks are matched by key, so a key removed from the status map drops that port
        // from the result.
        Map<String, String> portStatus = SnmpManager.getInstance().walk(device, Mib2.ifOperStatusOid);
        Map<String, String> portType = SnmpManager.getInstance().walk(device, Mib2.ifTypeOid);
        Map<String, String> portMac = SnmpManager.getInstance().walk(device, Mib2.ifPhysAddressOid);

        // With no status entries the map is returned unfiltered, which may be null.
        if (portStatus != null && !portStatus.isEmpty()) {
            if (portType != null && !portType.isEmpty()) {
                // remove ports of interface type 1 and 161
                for (String k : portType.keySet()) {
                    final String v = portType.get(k);
                    if ("1".equals(v)) {
                        portStatus.remove(k);
                    } else if ("161".equals(v)) {
                        portStatus.remove(k);
                    }
                }
            }
            if (portMac != null && !portMac.isEmpty()) {
                // remove ports without a physical address
                for (String k : portMac.keySet()) {
                    final String v = portMac.get(k);
                    if ("00:00:00:00:00:00".equals(v)) {
                        portStatus.remove(k);
                    }
                }
            }
        }

        return portStatus;
    }
    
    @Override
    public String getSwVersion() {
        return translateOctetString(SnmpManager.getInstance().get(device, swVersionOid));
    }
    
    @Override
    public String getSerialNumber() {
        return translateOctetString(SnmpManager.getInstance().get(device, serialNumberOid));
    }
    
    @Override
    public String getAPSwVersion() {
        // The switch branch of setPrivateMibOid clears this OID, so switches get an empty string
        // here.
        if(apVersionOid != null) {
            return translateOctetString(SnmpManager.getInstance().get(device, apVersionOid));
        }
        return "";
    }
    
    @Override
    public void setPrivateMibOid() {
        try {
            String sysOperId;
            // The system OID may be replaced before suffixes are appended; a base X yields
            // X.1.1.3.1.6.1 for a switch's software version.
            sysOperId = ReplaceSysOidHandler.getReplaceOid(device.getSysoid());
            // Types other than switch and access controller leave all three OIDs as they were; any
            // exception, such as a null type, is printed and swallowed.
            if(device.getType().equals(Device.SWITCH)) {
                swVersionOid = new Oid("swOpCodeVer", sysOperId+".1.1.3.1.6.1");
                serialNumberOid = new Oid("swSerialNumber", sysOperId+".1.1.3.1.10.1");
                apVersionOid = null;
            } else if(device.getType().equals(Device.ACCESS_CONTROLLER)) {
                swVersionOid = new Oid("agentInventorySoftwareVersion", sysOperId+".1.1.1.1.13.0");
                serialNumberOid = new Oid("agentInventorySerialNumber", sysOperId+".1.1.1.1.4.0");
                apVersionOid = new Oid("wsAPImageAvailability", sysOperId+".1.34.12.4.1.1.3");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
	 * Removes trailing null '00' octets from the given string.
	 * 00:61:64:6d:69:6e:00:00:00:00 will become 00:61:64:6d:69:6e 
	 */
	private static String removeTrailingNull(String value) {
		String[] arr = value.split(":");
		int index = 0;
		// Scans from the last octet down to index 1 and ends the result at the first non-"00"
		// octet found. If none is found, index stays 0, so the first octet is always kept:
		// "00:00:00" becomes "00".
		for (int i = (arr.length - 1); i > 0; i--) {
			if (!"00".equals(arr[i])) {
				index = i;
				break;
			}
		}

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i <= index; i++) {
			sb.append(arr[i]);
			if (i != index) {
				sb.append(':');
			}
		}

		return sb.toString();
	}

	/**
	 * Translate Oid value of type octet to readable octet string
	 */
	private static String translateOctetString(String value) {
		String result = value;
		if (value != null) {
			// Only the hex form (octets such as "41:42:00") is decoded; printable text stays as it is.
			if (value.matches("(\\p{XDigit}{2}:)+00")) {
				value = removeTrailingNull(value);
                String[] octets = value.split(":");
                String hexString = "";
                for (String octet : octets) {
                    hexString += octet;
                }
                // For "41:42:00:00" the trimmed value "41:42" becomes hex "4142", two bytes, each
                // mapped by ISO-8859-1 to one character.
                byte[] bytes = DatatypeConverter.parseHexBinary(hexString);
                try {
                    result = new String(bytes, "ISO-8859-1");
                } catch(UnsupportedEncodingException UEEx) {
                	// The fallback is the trimmed hex value, not the original, since value was
                	// reassigned above.
                	result = value;
                }
			}
		}
		return result;
	}
	
}
