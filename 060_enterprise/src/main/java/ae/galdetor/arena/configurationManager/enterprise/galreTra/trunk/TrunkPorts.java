package ae.galdetor.arena.configurationManager.enterprise.galreTra.trunk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The trunk membership of a device's ports (trunk ports table): each instance is one port, by
 * interface index, with the trunk it belongs to.
 */
public class TrunkPorts implements Serializable {

	private static final long serialVersionUID = 1L;

	private int index;
	private int trunk;
	private List<TrunkPorts> instances = new ArrayList<TrunkPorts>();

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getTrunk() {
		return trunk;
	}

	public void setTrunk(int trunk) {
		this.trunk = trunk;
	}

	public List<TrunkPorts> getInstances() {
		return instances;
	}

	public void setInstances(List<TrunkPorts> instances) {
		this.instances = instances;
	}
}
