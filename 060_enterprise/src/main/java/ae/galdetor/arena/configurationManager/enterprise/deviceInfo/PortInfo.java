package ae.galdetor.arena.configurationManager.enterprise.deviceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The port management table of a device: each instance is one port, by its instance (interface
 * index), with its private port type.
 */
public class PortInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String instance;
	private String portType;
	private List<PortInfo> instances = new ArrayList<PortInfo>();

	public String getInstance() {
		return instance;
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}

	public String getPortType() {
		return portType;
	}

	public void setPortType(String portType) {
		this.portType = portType;
	}

	public List<PortInfo> getInstances() {
		return instances;
	}

	public void setInstances(List<PortInfo> instances) {
		this.instances = instances;
	}
}
