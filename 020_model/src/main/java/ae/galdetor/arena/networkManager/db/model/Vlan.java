package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseVlan;

public class Vlan extends BaseVlan {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Vlan() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Vlan(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/** A VLAN of a device, by name, address, VLAN id and the device's address. */
	public Vlan(String name, String ipAddress, String vlanId, String deviceIp) {
		super();
		setName(name);
		setIpAddress(ipAddress);
		setVlanId(vlanId);
		setDeviceIp(deviceIp);
	}


	/** The port numbers read from the device as members (not stored). */
	private transient java.util.Collection<Integer> taggedPorts;
	private transient java.util.Collection<Integer> untaggedPorts;

	public java.util.Collection<Integer> getTaggedPorts() {
		return taggedPorts;
	}

	public void setTaggedPorts(java.util.Collection<Integer> taggedPorts) {
		this.taggedPorts = taggedPorts;
	}

	public java.util.Collection<Integer> getUntaggedPorts() {
		return untaggedPorts;
	}

	public void setUntaggedPorts(java.util.Collection<Integer> untaggedPorts) {
		this.untaggedPorts = untaggedPorts;
	}
}
