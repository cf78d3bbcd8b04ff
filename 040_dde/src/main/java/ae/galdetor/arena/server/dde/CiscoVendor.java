package ae.galdetor.arena.server.dde;

import ae.galdetor.arena.common.dde.DDEConstants;

public class CiscoVendor extends CheckVendor{
	
	/**
	 * CiscoVendor class instance
	 */
	private static CiscoVendor instance;
	
	/***
	 * get instance for CiscoVendor
	 * @return cisco instance object
	 */
	public static CiscoVendor getInstance() {
		
		if(instance == null)
		{
			instance = new CiscoVendor();
		}
		return instance;
	}

	/***
	 * get series Oid for the given action
	 * @param sysOid system OID of the device
	 * @param actionName name of the action
	 * @return sysOid for the flow configuration action, otherwise null
	 */
	@Override
	public String getSeriesOid(String sysOid, String actionName) {
		// actionName must not be null. Only flow configuration uses the device's own sysOid as
		// series Oid; every other action gets null.
		if(actionName.equals(DDEConstants.ACTION_FLOW_CONFIGURATION)) {
			return sysOid;
		}
		else 
		{
			return null;
		}
	}

}
