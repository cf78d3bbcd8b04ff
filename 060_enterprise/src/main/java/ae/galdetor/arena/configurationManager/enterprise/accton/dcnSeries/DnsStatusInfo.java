package ae.galdetor.arena.configurationManager.enterprise.accton.dcnSeries;

import java.io.Serializable;

public class DnsStatusInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean dnsEnabled;

	public boolean isDnsEnabled() {
		return dnsEnabled;
	}

	public void setDnsEnabled(boolean dnsEnabled) {
		this.dnsEnabled = dnsEnabled;
	}
}
