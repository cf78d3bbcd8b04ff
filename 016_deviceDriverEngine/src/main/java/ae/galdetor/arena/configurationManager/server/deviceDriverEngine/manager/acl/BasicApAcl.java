/*
 * Reads and writes MAC-based access lists and their on/off flags on an access point over SNMP.
 * Inbound, outbound and ether-type settings sit under the 2.4.0, 2.4.1 and 2.4.2 branches, and
 * every SnmpException becomes a ConfModelException. MAC rows are indexed by the MAC text itself:
 * buildsubOid turns its 17 characters into OID components, so addMAC and deleteMAC reach the same
 * row for one MAC. Booleans are written as 1/0 by getSnmpValue and read back by getStatus.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.acl;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.ACLConstants;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpPage;
import ae.galdetor.arena.snmplib.core.ISnmpPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicApAcl extends BasicAclConfig{

	@Override
	Object retrieveAdminStatuses(String ipAddress) throws ConfModelException {
		ISnmpHelper helper = createHelper(ipAddress);
		
		Map<String, Boolean> statusMap = new HashMap<String, Boolean>();
		try {
			// The three global flags come back from one GET, so snmpValues is read by position in
			// the order the OIDs are listed.
			ISnmpValue[] snmpValues = helper.get(new SnmpOid[]{
			
			    getOid("2.4.0.1.0"),
			    getOid("2.4.1.1.0"),
			    getOid("2.4.2.1.0")
			});
			statusMap.put("INBOUND_STATUS", getStatus(snmpValues[0]));
			statusMap.put("OUTBOUND_STATUS", getStatus(snmpValues[1]));
			statusMap.put("ETHER_TYPE_STATUS", getStatus(snmpValues[2]));
			// Each of the 24 ether-type flags is fetched with its own GET at 2.4.2.2.i.0 and
			// stored under ETHER_TYPES[i-1], so that array must hold at least 24 names.
			for(int i=1 ; i<= 24 ;i++){
				SnmpOid currentOID = prefix.createSubOid("2.4.2.2").createSubOid(i).createSubOid(0);
				ISnmpValue snmpValue = helper.get(currentOID);
				statusMap.put(ACLConstants.ETHER_TYPES[i-1], getStatus(snmpValue));
			}
			return  statusMap;
		} catch (SnmpException e) {
			throw new ConfModelException("could not retrieve statuses", e);
		}
      
	
	}

	@Override
	Object retrieveInboundAcls(String ipAddress) throws ConfModelException {
		
		return retrieveMacAddresses(ipAddress, getOid("2.4.0.2.1"));
	}

	@Override
	Object retrieveOutboundAcls(String ipAddress) throws ConfModelException {
		
		return retrieveMacAddresses(ipAddress, getOid("2.4.1.2.1"));
	}

	/**
	 * Walks column 1 of the given table page by page and turns each stored MAC octet string into
	 * text; an empty column gives an empty list.
	 */
	private List<String> retrieveMacAddresses(String ipAddress,
			SnmpOid snmpOid) throws ConfModelException {
		ISnmpHelper helper = createHelper(ipAddress);
	
		
		try {
			ISnmpPageIterator pageIterator = helper.getColumnInTable(snmpOid.createSubOid(1));
			List<String> result = new ArrayList<String>(20);
			StringBuilder builder = new StringBuilder(17) ; 
			while(pageIterator.hasNext()){
				ISnmpPage page = pageIterator.next();
				List<ISnmpValue> macs = page.getSnmpValues();
				for (ISnmpValue mac : macs) {
					// The single builder is cleared for each value; for bytes of
					// "00:1a:2b:3c:4d:5e", positions 3, 6, 9, 12 and 15 become '-' and the rest
					// are uppercased, giving "00-1A-2B-3C-4D-5E".
					byte[] macValue = (byte[]) mac.getValue();
					builder.delete(0, builder.length());
					// every third character is a separator and is shown as '-'
					for(int i=1 ; i< macValue.length + 1 ; i++){
						if(i % 3  == 0)
							builder.append("-");
						else 
							builder.append(Character.toUpperCase((char)macValue[i-1] ));
					}
					result.add(builder.toString());
				}
			
			}
			return result;
			
		} catch (SnmpException e) {
			throw new ConfModelException("could not retrieve acls", e);
		}
      
	}
	/**
	 * Only flags present with a non-null value in the map are written; absent keys leave that
	 * device setting as it is.
	 */
	@Override
	void setAdminStatuses(String ipAddress, Map<String, Boolean> statusMap)
			throws ConfModelException {
		ISnmpHelper helper = createHelper(ipAddress);
		
		try {
			List<ISnmpValue> values = new ArrayList<ISnmpValue>(3);
			
			if(statusMap.get("INBOUND_STATUS") != null)
				values.add(SnmpElementFactory.getInstance().createSnmpValue(getOid("2.4.0.1.0"),
					(byte) 2, getSnmpValue( statusMap.get("INBOUND_STATUS"))));

			if(statusMap.get("OUTBOUND_STATUS") != null)
				values.add(SnmpElementFactory.getInstance().createSnmpValue(getOid("2.4.1.1.0"),
					(byte) 2, getSnmpValue( statusMap.get("OUTBOUND_STATUS"))));
			
			if(statusMap.get("ETHER_TYPE_STATUS") != null)
				values.add(SnmpElementFactory.getInstance().createSnmpValue(getOid("2.4.2.1.0"),
					(byte) 2, getSnmpValue( statusMap.get("ETHER_TYPE_STATUS"))));
			// The global flags go in one SET, skipped when none was given; each ether-type flag
			// below is a separate SET, so a failure part way leaves the earlier ones applied.
			if(values.size() > 0)
			helper.set(values.toArray(new ISnmpValue[values.size()]));
			
			for(int i=1 ; i<= 24 ;i++){
				SnmpOid currentOID = prefix.createSubOid("2.4.2.2").createSubOid(i).createSubOid(0);
				if(statusMap.get(ACLConstants.ETHER_TYPES[i-1])!= null)
				helper.set( SnmpElementFactory.getInstance().createSnmpValue(currentOID,
					(byte) 2, getSnmpValue( statusMap.get(ACLConstants.ETHER_TYPES[i-1]))));
				
			}
			
		} catch (SnmpException e) {
			throw new ConfModelException("could not set AdminStatuses", e);
		}
		
	}

	@Override
	Object createInboudAcl(String ipAddress, String mac)
			throws ConfModelException {
		// 101 selects the inbound table 2.4.0.2.1 in addMAC and deleteMAC; any other value, here
		// 102, selects the outbound table 2.4.1.2.1.
		addMAC(ipAddress, mac, 101);
		return true;
	}

	@Override
	Object createOutboudAcl(String ipaddress, String mac)
			throws ConfModelException {
		addMAC(ipaddress, mac, 102);
		return true;
	}

	@Override
	Object deleteInboudAcl(String ipaddress, String mac)
			throws ConfModelException {
		deleteMAC(ipaddress, mac, 101);
		return true;
	}
	/**
	 * Removes a row by writing 0 to its column 2 entry; buildsubOid lowercases the characters and
	 * forces every third one to ':', so a MAC given with '-' or in uppercase gives the index
	 * addMAC created.
	 */
	private void deleteMAC(String ipaddress, String mac, int type)
	throws ConfModelException {
		 int[] suboid = buildsubOid(2, mac);
		
		  
		ISnmpHelper helper = createHelper(ipaddress);

		try {
			helper.set(SnmpElementFactory
					.getInstance()
					.createSnmpValue(
							prefix.createSubOid(type == 101  ? "2.4.0.2.1" : "2.4.1.2.1").createSubOid(
									suboid), (byte) 2,  0));
		} catch (SnmpException e) {
			e.printStackTrace();
			throw new ConfModelException("could not commit to mib "
					+ e.getMessage());
		}

	}
	/**
	 * Normalises the MAC to lowercase with ':' separators, then sends one SET for that row: column
	 * 1 gets the MAC as an octet string (type 4) and column 2 gets 1.
	 */
	private void addMAC(String ipaddress, String mac, int type)
			throws ConfModelException {

		mac = mac.toLowerCase();
		mac = mac.replace("-", ":");
		int[] actionOid = buildsubOid(2, mac);
		 int[] macOid = buildsubOid(1, mac);
		 ISnmpHelper helper = createHelper(ipaddress);

		try {
			SnmpOid oid = prefix.createSubOid(type == 101  ? "2.4.0.2.1" : "2.4.1.2.1");
			helper.set(new ISnmpValue[] { SnmpElementFactory
					.getInstance()
					.createSnmpValue(
							oid.createSubOid(
									macOid), (byte) 4, mac), SnmpElementFactory
					.getInstance().createSnmpValue(
							oid.createSubOid(actionOid),
							(byte) 2, 1) });
		} catch (SnmpException e) {
			e.printStackTrace();
			throw new ConfModelException("could not commit to mib "
					+ e.getMessage());
		}

	}
	
	  // builds the row index: branch followed by the MAC characters, with ':' (58) as separator
	  private int[] buildsubOid(int branch, CharSequence mac) {
	    	// Needs a MAC of at least 17 characters, since charAt reads indexes 0 to 16; for
	    	// branch 2 and "00:1a:..." the result starts 2, 48, 48, 58, 49, 97.
	    	int[] suboid = new int[18];
	    	suboid[0] = branch;
	    	for(int i =1 ; i< suboid.length; i++){
	    	if(i % 3  == 0)
	    		suboid[i] = 58;
	    	else 	
	    	suboid[i] = Character.toLowerCase(mac.charAt(i -1 )); 
		
	    	}
	    	return suboid;
	    }


	@Override
	Object deleteOutboudAcl(String ipaddress, String mac)
			throws ConfModelException {
		deleteMAC(ipaddress, mac, 102);
		return true;
	}
	  /**
	   * Only 0 reads as false and any other number as true; a value that is not a Number fails the
	   * cast.
	   */
	  protected static Boolean getStatus(ISnmpValue value){
		  return (((Number)value.getValue()).intValue() == 0 )? Boolean.FALSE : Boolean.TRUE;
	  }
	  protected static int getSnmpValue( Boolean value){
		  return value ? 1 : 0;
	  }
}
