package ae.galdetor.arena.configurationManager.enterprise.accton.dcnSeries;

import ae.galdetor.arena.configurationManager.enterprise.AbstractInstanceDeviceInfo;

/**
 * A DNS domain suffix of a device (one row of its suffix table, by name).
 */
public class DnsDomainSuffixInfo extends AbstractInstanceDeviceInfo<DnsDomainSuffixInfo> {

	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
