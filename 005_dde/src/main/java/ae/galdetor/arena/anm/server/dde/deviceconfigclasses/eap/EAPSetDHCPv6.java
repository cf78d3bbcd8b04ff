/*
 * Writes DHCPv6 settings to a device over SNMP. Each OID is formed as the map's "prefix" entry
 * plus ".1.1.1." plus a parameter number plus ".0". run sets parameters 10, 8 and 7 one request at
 * a time and stops once parameter 7 is written as "1". Otherwise it sends parameters 11 to 14 in
 * one batch. SNMP timeouts and other SNMP errors are turned into Arena exceptions.
 */
package ae.galdetor.arena.anm.server.dde.deviceconfigclasses.eap;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.Map;

import org.apache.commons.logging.Log;

public class EAPSetDHCPv6 implements IDeviceConfig {

	private static final String DHCPparentOID = ".1.1.1." ;
	private static final Log log = DDELog.LOG;

	/**
	 * Action args map to parameters as follows: arg 1 to 10, arg 6 to 8, arg 0 to 7, arg 7 to 11,
	 * arg 3 to 12, arg 4 to 13, arg 5 to 14. The result is always false, since dhcpStatus is never
	 * reassigned.
	 */
	public Object run(String ipaddress, String sysObjectID, Action actionDefinition, Map map)	throws ArenaException {
		
		ISnmpHelper snmpManager = SnmpUtils.getInstance().createSnmpHelper(ipaddress);
		String baseOID = (String) map.get("prefix");
		ISnmpValue[] arrOfValues= new ISnmpValue[3];
		String sValue=null;
		byte byteSyntax = 0;
		int counter=0;
		// Arg 1 is also the value written to parameter 10; here it only labels log messages.
		String clientIPAddress= actionDefinition.getArg(String.valueOf(1));
		boolean dhcpStatus=false;
		try{

			// Counts down from 10 to 7; 9 has no case and sends nothing, so the sets go out in the
			// order 10, 8, 7.
			for(int parameterID = 10; parameterID >6 ; parameterID--) {
				switch (parameterID) {
					case 7 : byteSyntax = 2;
					         sValue = actionDefinition.getArg(String.valueOf(0));
					         snmpManager.set(SnmpElementFactory.getInstance().createSnmpValue(
								new SnmpOid(baseOID + DHCPparentOID + parameterID +".0"), byteSyntax,
								sValue));
					         // The check follows the set, so parameter 7 is written even when it
					         // ends the run; "1" skips the batch for 11 to 14. A null arg 0 throws
					         // NullPointerException here, which the SNMP catch blocks do not
					         // handle.
					         if(sValue.equals("1")) return dhcpStatus;
					     break;
					case 10: byteSyntax = 4;
							sValue = actionDefinition.getArg(String.valueOf(1));
							snmpManager.set(SnmpElementFactory.getInstance().createSnmpValue(
								new SnmpOid(baseOID + DHCPparentOID + parameterID +".0"), byteSyntax,
								sValue));
					     break;
					case 8 : byteSyntax = 2;
								sValue = actionDefinition.getArg(String.valueOf(6));
								snmpManager.set(SnmpElementFactory.getInstance().createSnmpValue(
								new SnmpOid(baseOID + DHCPparentOID + parameterID +".0"), byteSyntax,
								sValue));
				         break;

				}
				}
			// The four values below are collected and sent in one set call rather than one request
			// each.
			counter=0;
			arrOfValues = new ISnmpValue[4];
			for(int parameterID = 11; parameterID <15 ; parameterID++) {
				switch (parameterID) {
					case 13 : byteSyntax = 4;
					         sValue = actionDefinition.getArg(String.valueOf(4));
							 break;
					case 11: byteSyntax = 2;
							sValue = actionDefinition.getArg(String.valueOf(7));
							 break;
					// Only parameter 14 reaches default, because 11, 12 and 13 have cases; e.g. it
					// builds prefix.1.1.1.14.0 from arg 5.
					default : byteSyntax = 4;
							sValue = actionDefinition.getArg(String.valueOf(5));
							 break;

					case 12: byteSyntax = 4;
					         sValue = actionDefinition.getArg(String.valueOf(3));

					}
				arrOfValues[counter++]=SnmpElementFactory.getInstance().createSnmpValue(
						new SnmpOid(baseOID + DHCPparentOID + parameterID +".0"), byteSyntax,
						sValue);
				}
			snmpManager.set(arrOfValues);
		}catch(SnmpTimedoutException e) {
			log.error("Device with IP Address "+ clientIPAddress +"Details " + e);
			throw new TimeoutArenaEventException(e.getMessage());
		}catch(SnmpException e1) {
			log.error("Device with IP Address "+ clientIPAddress +"Details " + e1);
			throw new ConfModelException(e1.getMessage());
		}
		return dhcpStatus;
	}
}
