/*
 * Maps an HP switch sysObjectID to its series OID for the flow-configuration action, through a
 * lazily created shared instance.
 */
package ae.galdetor.arena.server.dde;

import ae.galdetor.arena.common.dde.DDEConstants;

import java.util.regex.Pattern;

public class HpVendor extends CheckVendor {

	private static HpVendor instance;
	private static Pattern DOT_PATTERN = Pattern.compile(".", Pattern.LITERAL);
	private static final String HP_SWITCHES = ".1.3.6.1.4.1.11.2.3.7.11";

	public static HpVendor getInstance() {
		if (instance == null)
			instance = new HpVendor();
		return instance;
	}

	@Override
	public String getSeriesOid(String sysOid, String actionName) {
		// Any other action, or a sysOid outside the HP switch subtree, gives null. HP_SWITCHES +
		// .5.1.2 keeps only the first arc after the prefix and gives HP_SWITCHES + .5.
		if (!actionName.equals(DDEConstants.ACTION_FLOW_CONFIGURATION) || !sysOid.startsWith(HpVendor.HP_SWITCHES + "."))
			return null;
			
		sysOid = sysOid.substring(HpVendor.HP_SWITCHES.length() + 1);

		String[] series = DOT_PATTERN.split(sysOid);
		sysOid = HP_SWITCHES + "." + series[0];

		return sysOid;
	}

}
