package ae.galdetor.arena.configurationManager.core.snmp;

import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.galreTra.snmp.SnmpSecIpMgmt;

/**
 * Reads and writes the SNMP security IP table of a device.
 */
public interface ISnmpSecurityIPService {

	SnmpSecIpMgmt pollSnmpSecIpConf(String ipAddress, String sysOid) throws ConfModelException, TimeoutArenaEventException;

	void pushSnmpSecIpConf(String ipAddress, String sysOid, SnmpSecIpMgmt snmpSecIpsInfo) throws ConfModelException, TimeoutArenaEventException;
}
