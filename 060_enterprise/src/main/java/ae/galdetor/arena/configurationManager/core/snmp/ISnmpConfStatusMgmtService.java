package ae.galdetor.arena.configurationManager.core.snmp;

import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.galreTra.snmp.SnmpMgmtStatusInfo;

/**
 * Reads and writes the SNMP management status of a device.
 */
public interface ISnmpConfStatusMgmtService {

	SnmpMgmtStatusInfo pollSnmpMgmtStatus(String ipAddress, String sysOid) throws ConfModelException, TimeoutArenaEventException;

	void pushSnmpMgmtStatus(String ipAddress, String sysOid, SnmpMgmtStatusInfo snmpMgmtStatus) throws ConfModelException, TimeoutArenaEventException;
}
