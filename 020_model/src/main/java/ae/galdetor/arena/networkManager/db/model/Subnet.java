package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.IPv6Util;
import ae.galdetor.arena.networkManager.db.model.base.BaseSubnet;

public class Subnet extends BaseSubnet {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Subnet() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Subnet(Integer id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/** A subnet given by its network address and mask. */
	public Subnet(String ipAddress, String subnetMask) {
		super();
		setIpAddress(ipAddress);
		setSubnetMask(subnetMask);
	}

	/**
	 * True when the address lies in this subnet: an IPv4 address under the dotted mask, an IPv6
	 * address under the prefix length stored as the mask.
	 */
	public boolean isInSubnet(String ipAddress) {
		if (ipAddress == null || getIpAddress() == null || getSubnetMask() == null)
			return false;
		try {
			if (IPUtil.isV6Ip(ipAddress) || IPUtil.isV6Ip(getIpAddress()))
				return IPUtil.isV6Ip(ipAddress) && IPUtil.isV6Ip(getIpAddress())
						&& IPv6Util.belongsTo(getIpAddress(), Integer.parseInt(getSubnetMask()), ipAddress);
			return IPUtil.getSubnetForIP(ipAddress, getSubnetMask()).equals(
					IPUtil.getSubnetForIP(getIpAddress(), getSubnetMask()));
		} catch (RuntimeException e) {
			return false;
		}
	}

}
