/*
 * Sets DHCPv6 relay parameters 15 to 20 over SNMP. OIDs are formed from the map's "prefix" entry,
 * ".1.1.1.", the parameter number and ".0". When arg 1 is "1", the relay status goes out in one
 * batch together with every address argument that is present. Otherwise only status "0" is
 * written. SNMP timeouts and other SNMP errors are turned into Arena exceptions, and run returns
 * null.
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

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.logging.Log;

public class EAPSetDHPc6Relay implements IDeviceConfig {

	private static final String DHCPparentOID = ".1.1.1." ;
	private static final Log log = DDELog.LOG;

	public Object run(String ipaddress, String sysObjectID, Action actionDefinition, Map map)	throws ArenaException {
		ISnmpHelper snmpManager = SnmpUtils.getInstance().createSnmpHelper(ipaddress);
		String baseOID=(String)map.get("prefix");
		// Arg 0 must parse as an integer and arg 1 must be present; otherwise a runtime exception
		// leaves run before any SNMP request and is not caught below.
		int maxClients =Integer.valueOf(actionDefinition.getArg(String.valueOf(0)));
		boolean relayStatus = actionDefinition.getArg(String.valueOf(1)).equals("1") ? true : false;
		// Sized for the largest case: six slots for parameters 15 to 20 with the relay on, one
		// slot for the status alone otherwise.
		ISnmpValue[] arrOfValues= new ISnmpValue[relayStatus ? 21 - 15 : 1];
		int counter=0;
		byte byteSyntax=0;
		String sValue=null;
		try {
			for(int parameterID = 15; parameterID <21 ; parameterID++) {
				switch (parameterID) {
					case 15 : byteSyntax = 2;
					         sValue = relayStatus ? "1" : "0";
							 break;
					case 16 : byteSyntax = 4;
					         sValue = actionDefinition.getArg(String.valueOf(2));
							 break;
					case 17 : byteSyntax = 4;
					         sValue = actionDefinition.getArg(String.valueOf(3));
							 // continue inside the switch moves straight to the next parameterID,
							 // so a null arg for 17 to 20 leaves that OID out; 16 has no such
							 // check and is always added.
							 if(sValue == null) continue;
							 break;
					case 18 : byteSyntax = 4;
					         sValue = actionDefinition.getArg(String.valueOf(4));
   							 if(sValue == null) continue;
							 break;
				    case 19 : byteSyntax = 4;
				      		 sValue = actionDefinition.getArg(String.valueOf(5));
       						 if(sValue == null) continue;
							  break;
					// Only parameter 20 reaches default, taking its value from arg 6.
					default : byteSyntax = 4;
					         sValue = actionDefinition.getArg(String.valueOf(6));
  							 if(sValue == null) continue;
							break;

					}
					arrOfValues[counter++] = SnmpElementFactory.getInstance().createSnmpValue(new
							SnmpOid(baseOID + DHCPparentOID + parameterID+".0"), byteSyntax, sValue);
					// With the relay off, the loop stops right after parameter 15, leaving counter
					// at 1.
					if(!relayStatus) break;
				}
				// copyOf trims unused slots; e.g. relay on with args 3 and 5 null gives values for
				// 15, 16, 18 and 20, so counter is 4 and four values are set.
				snmpManager.set(Arrays.copyOf(arrOfValues, counter));
			}catch ( SnmpTimedoutException e ) {
				log.error("Device with IP Address "+ ipaddress +"Details " + e);
				throw new TimeoutArenaEventException(e.getMessage());
			}catch ( SnmpException e1 ) {
				log.error("Device with IP Address "+ ipaddress +"Details " + e1);
				throw new ConfModelException(e1.getMessage());
			}

			return null;
		}
	}
