package ae.galdetor.arena.configurationManager.core;

import ae.galdetor.arena.configurationManager.core.snmp.ISnmpConfStatusMgmtService;
import ae.galdetor.arena.configurationManager.core.snmp.ISnmpSecurityIPService;

/**
 * The SNMP management services of devices; the server gives them at start-up.
 */
public class SnmpMgmtManager {

	private static final SnmpMgmtManager instance = new SnmpMgmtManager();

	private ISnmpConfStatusMgmtService snmpConfStatusMgmtService;
	private ISnmpSecurityIPService snmpSecurityIPService;

	public static SnmpMgmtManager getInstance() {
		return instance;
	}

	public ISnmpConfStatusMgmtService getSnmpConfStatusMgmtService() {
		return snmpConfStatusMgmtService;
	}

	public void setSnmpConfStatusMgmtService(ISnmpConfStatusMgmtService service) {
		this.snmpConfStatusMgmtService = service;
	}

	public ISnmpSecurityIPService getSnmpSecurityIPService() {
		return snmpSecurityIPService;
	}

	public void setSnmpSecurityIPService(ISnmpSecurityIPService service) {
		this.snmpSecurityIPService = service;
	}
}
