package ae.galdetor.arena.configurationManager.enterprise.galreTra.snmp;

import java.io.Serializable;
import java.util.List;

/**
 * The SNMP security IP settings of a device: whether the option is on (and was changed) and its table rows.
 */
public class SnmpSecIpMgmt implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean secIpOptionEnabled;
	private boolean secIpOptionChanged;
	private List<SnmpSecurityIpInfo> allSecIpConf;

	public SnmpSecIpMgmt() {
	}

	public SnmpSecIpMgmt(boolean secIpOptionEnabled) {
		this.secIpOptionEnabled = secIpOptionEnabled;
	}

	public boolean isSecIpOptionEnabled() {
		return secIpOptionEnabled;
	}

	public void setSecIpOptionEnabled(boolean secIpOptionEnabled) {
		this.secIpOptionEnabled = secIpOptionEnabled;
	}

	public boolean isSecIpOptionChanged() {
		return secIpOptionChanged;
	}

	public void setSecIpOptionChanged(boolean secIpOptionChanged) {
		this.secIpOptionChanged = secIpOptionChanged;
	}

	public List<SnmpSecurityIpInfo> getAllSecIpConf() {
		return allSecIpConf;
	}

	public void setAllSecIpConf(List<SnmpSecurityIpInfo> allSecIpConf) {
		this.allSecIpConf = allSecIpConf;
	}
}
