package ae.galdetor.arena.common.dde;

import java.util.ArrayList;
import java.util.List;

/**
 * A VLAN of a device: id, name, member ports, and the subnet when it is IP based.
 */
public class VlanStructure implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String vlanId;
	private String name;
	private boolean enabled;
	private boolean ipBased;
	private String ipAddress;
	private String subnetMask;
	private List<String> ports = new ArrayList<String>();

	public VlanStructure() {
	}

	public String getVlanId() {
		return vlanId;
	}

	public void setVlanId(String vlanId) {
		this.vlanId = vlanId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isIpBased() {
		return ipBased;
	}

	public void setIpBased(boolean ipBased) {
		this.ipBased = ipBased;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getSubnetMask() {
		return subnetMask;
	}

	public void setSubnetMask(String subnetMask) {
		this.subnetMask = subnetMask;
	}

	public List<String> getPorts() {
		return ports;
	}

	public void setPorts(List<String> ports) {
		this.ports = ports;
	}

	public void addPort(String port) {
		ports.add(port);
	}
}
