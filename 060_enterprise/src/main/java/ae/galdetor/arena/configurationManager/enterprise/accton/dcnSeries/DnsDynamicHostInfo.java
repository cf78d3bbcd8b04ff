package ae.galdetor.arena.configurationManager.enterprise.accton.dcnSeries;

import ae.galdetor.arena.configurationManager.enterprise.AbstractInstanceDeviceInfo;

/**
 * The dynamic DNS host table of a device: one instance per host row.
 */
public class DnsDynamicHostInfo extends AbstractInstanceDeviceInfo<DnsDynamicHostInfo> {

	private static final long serialVersionUID = 1L;
}
