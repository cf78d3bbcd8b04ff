package ae.galdetor.arena.server.dde;

import ae.galdetor.arena.common.util.Assert;

/***
 * abstract class to check vendor specification
 */

public abstract class CheckVendor {
	
	/**
	 * HP vendor information
	 */
	private static final String VENDOR_HP = ".1.3.6.1.4.1.11"; 
	
	/**
	 * CISCO vendor information
	 */
	private static final String VENDOR_CISCO = ".1.3.6.1.4.1.9"; 
	
	
	/***
	 * get vendor instance
	 * @param vendorOid
	 * @return vendor instance object, or null for an unknown vendor
	 */
	
	public static CheckVendor getInstance(String vendorOid) {
		// This check comes first because startsWith needs a non-null OID.
		Assert.isNotNull(vendorOid, "vendor oid can not be null");
		
		// Matching is by whole OID arcs, so an OID equal to the vendor string or beginning with
		// it followed by a dot selects that vendor.
		if(vendorOid.equals(VENDOR_HP) || vendorOid.startsWith(VENDOR_HP + "."))
		{
			return HpVendor.getInstance();
		} 
		else if(vendorOid.equals(VENDOR_CISCO) || vendorOid.startsWith(VENDOR_CISCO + "."))
		{
			return CiscoVendor.getInstance();
		}
		else
		{
			// Callers must handle null for every other OID.
			return null;
		}
	}

	/**
	 * get series Oid for the given action
	 * @param sysOid system OID of the device
	 * @param actionName name of the action
	 * @return series Oid, or null if none applies
	 */
	public abstract String getSeriesOid(String sysOid, String actionName);
	
}
