/*
 * Takes the ifAdminStatus OID from the command map, appends each port index from the
 * PortsConfAction, and sends one SNMP set per port in list order. It returns a map from each OID
 * that was set to true. The first failing set ends the loop with an ArenaException, so no map is
 * returned and earlier sets are not undone.
 */
package ae.galdetor.arena.server.dde.common;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.PortsConfAction;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Blocks or unblocks the given ports of a device by setting
 * their ifAdminStatus over SNMP.
 */
public class AdminConfigPort implements IDeviceConfig {

	@Override
	public Object run(String ipAddress,String sysObjId, Action action, Map<String, String> commands) throws ArenaException {
		PortsConfAction portConfAction=(PortsConfAction) action;
		String ifAdminStatusOid = commands.get("ifAdminStatus");
		List<Integer> ports = portConfAction.getPorts();
		// Blocking writes 2 and unblocking writes 1.
		int val = portConfAction.isBlock()?2:1;
		if(ports==null || ports.isEmpty()){
			throw new ArenaException("No Interfaces provided for '"+ipAddress+"'");
		}
		Map<String,Object> values = new LinkedHashMap<String,Object>();
		ISnmpHelper snmp=SnmpHelper.createHelper(ipAddress);
		for (Integer portIndex : ports) {
			try {
				// For example, a base OID of .1.2 with port 5 gives .1.2.5.
				String oid = ifAdminStatusOid+"."+portIndex;
				snmp.set(SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(oid), (byte) 2, val));
				values.put(oid, true);
			} catch (Exception e) {
				throw new ArenaException(e);
			}
		}
		return values;
	}

}
