package ae.galdetor.arena.configurationManager.enterprise.accton.dcnSeries;

import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.IDHCPv4Conf;

/**
 * The global DHCP server switches of a DCN series device; a null value is left unchanged.
 */
public class DhcpGlobalInfo implements IDHCPv4Conf {

	private static final long serialVersionUID = 1L;

	private Boolean dhcpEnabled;
	private Boolean conflictLoggingEnabled;

	public Boolean isDhcpEnabled() {
		return dhcpEnabled;
	}

	public void setDhcpEnabled(Boolean dhcpEnabled) {
		this.dhcpEnabled = dhcpEnabled;
	}

	public Boolean isConflictLoggingEnabled() {
		return conflictLoggingEnabled;
	}

	public void setConflictLoggingEnabled(Boolean conflictLoggingEnabled) {
		this.conflictLoggingEnabled = conflictLoggingEnabled;
	}
}
