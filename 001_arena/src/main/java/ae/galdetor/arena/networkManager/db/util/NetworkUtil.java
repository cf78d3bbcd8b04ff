package ae.galdetor.arena.networkManager.db.util;

import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.networkManager.db.DbPlugin;
import ae.galdetor.arena.networkManager.db.dao.SubnetDAO;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import java.util.List;
import java.util.regex.Pattern;

import org.hibernate.Session;

public class NetworkUtil {
    /**
     * Loaded from the database on first use and kept up to date only through addSubnet and
     * removeSubnet.
     */
    private static List<Subnet> subnets;
    protected static Pattern sIP4Pattern = Pattern.compile(".", Pattern.LITERAL);

    public static void addSubnet(Subnet subnet) {
	checkInitialState(null);
	// Skips a subnet already present by equals, so the list holds no duplicates.
	if (subnets.indexOf(subnet) < 0)
	    subnets.add(subnet);
    }

    public static void removeSubnet(Subnet subnet) {
	checkInitialState(null);
	subnets.remove(subnet);
    }

    private static void checkInitialState(Session session) {
	if (subnets == null) {
	    subnets = SubnetDAO.getInstance().getAllSubnets();
	}
    }

    /**
     * Use this if you already have an open Hibernate Session and 
     * wants to find out the right subnet for the device.
     * 
     * @param ipAddress IP address of the device that need to find a subnet.
     * @param session the open Hibernate session
     * @return the right subnet for the given device
     */
    public static Subnet getTheValidSubnet(String ipAddress, Session session) {
	checkInitialState(session);

	if (subnets.size() == 0) {
	    DbPlugin.LOG.trace("there is no subnet available in the database.");
	    return null;
	}

	// if more than one subnet matches, the one with the larger mask wins
	Subnet selectedSubnet = null;
	for (Subnet subnet : subnets) {
	    String subnetIP = subnet.getIpAddress();
	    String subnetMask = subnet.getSubnetMask();

	    // Only subnets of the device's address family are tested. An IPv6 mask is a prefix length.
	    if (IPUtil.isValidIPv4(ipAddress)) {
		if (IPUtil.isValidIPv4(subnetIP) && belongsTo(subnetIP, subnetMask, ipAddress)) {
		    if (selectedSubnet == null)
			selectedSubnet = subnet;
		    else {
			if (IPUtil.greater(subnet.getSubnetMask(), selectedSubnet.getSubnetMask()))
			    selectedSubnet = subnet;
		    }
		}
	    } else if (!IPUtil.isValidIPv4(subnetIP)) {
		if (subnet.isInSubnet(ipAddress)) {
		    if (selectedSubnet == null)
			selectedSubnet = subnet;
		    else {
			try {
			    // Strictly greater, so on equal prefix lengths the earlier subnet is kept, and /64
			    // replaces /48.
			    if (Integer.parseInt(subnetMask) > Integer.parseInt(selectedSubnet.getSubnetMask()))
				selectedSubnet = subnet;
			} catch (NumberFormatException e) {
			    DbPlugin.LOG.error("cannot parse IPv6 subnet mask.");
			}
		    }
		}
	    }
	}
	
	if (selectedSubnet != null) {
	    DbPlugin.LOG.trace("Found subnet for the device " + ipAddress + " and this subnet is " + selectedSubnet.toString());
	    return selectedSubnet;
	}
	
	DbPlugin.LOG.trace("Didn't find subnet for the device" + ipAddress);
	return null;
    }
    
    /**
     * Use this if you wants to find out the right subnet for the device.
     * 
     * @param ipAddress IP address of the device that need to find a subnet.
     * @return the right subnet for the given device
     */
    public static Subnet getTheValidSubnet(String ipAddress) {
        // Opens its own session and closes it afterwards. Any exception during the lookup, such as
        // a malformed address, is logged and gives null.
        Session s = SubnetDAO.getInstance().getSession();
        try {
    	 return getTheValidSubnet(ipAddress, s);
        } catch (Exception e) {
            DbPlugin.LOG.error("Unable to get valid subnet from IP " + ipAddress, e);
            return null;
        } finally {
    	if (s.isOpen())
    	    s.close();
        }
    }

    private static boolean belongsTo(String subnetIPAddress, String subnetMask, String ipAddress) {
	// IPv4 address
	String[] subnetIPBytes = sIP4Pattern.split(subnetIPAddress);
	String[] subnetMaskBytes = sIP4Pattern.split(subnetMask);
	String[] ipAddressBytes = sIP4Pattern.split(ipAddress);

	int[] subnetIPBytesV = getBytesValues(subnetIPBytes);
	int[] subnetMaskBytesV = getBytesValues(subnetMaskBytes);
	int[] ipAddressBytesV = getBytesValues(ipAddressBytes);

	int[] subnetIPAndSubnetMask = doAnd(subnetIPBytesV, subnetMaskBytesV);
	int[] ipAddressAndSubnetMask = doAnd(ipAddressBytesV, subnetMaskBytesV);

	if ((subnetIPAndSubnetMask[0] == ipAddressAndSubnetMask[0])
		&& (subnetIPAndSubnetMask[1] == ipAddressAndSubnetMask[1])
		&& (subnetIPAndSubnetMask[2] == ipAddressAndSubnetMask[2])
		&& (subnetIPAndSubnetMask[3] == ipAddressAndSubnetMask[3]))
	    return true;
	return false;
    }

    private static int[] doAnd(int[] ip, int[] subnetMask) {
	int[] rv = new int[4];
	rv[0] = ip[0] & subnetMask[0];
	rv[1] = ip[1] & subnetMask[1];
	rv[2] = ip[2] & subnetMask[2];
	rv[3] = ip[3] & subnetMask[3];
	return rv;
    }

    /**
     * Expects four numeric parts. Fewer throw ArrayIndexOutOfBoundsException, non-numeric parts
     * throw NumberFormatException, and extra parts are ignored.
     */
    private static int[] getBytesValues(String[] ip) {
	int[] rv = new int[4];
	rv[0] = Integer.parseInt(ip[0]);
	rv[1] = Integer.parseInt(ip[1]);
	rv[2] = Integer.parseInt(ip[2]);
	rv[3] = Integer.parseInt(ip[3]);
	return rv;
    }
}
