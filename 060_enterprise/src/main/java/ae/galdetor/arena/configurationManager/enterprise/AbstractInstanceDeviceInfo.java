package ae.galdetor.arena.configurationManager.enterprise;

import ae.galdetor.arena.common.dde.AbstractDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A device setting read from a table: the rows read are the instances, each of the same class.
 */
public abstract class AbstractInstanceDeviceInfo<T> extends AbstractDeviceInfo {

	private static final long serialVersionUID = 1L;

	private List<T> instances = new ArrayList<T>();

	public List<T> getInstances() {
		return instances;
	}

	public void setInstances(List<T> instances) {
		this.instances = instances;
	}

	/** None: the rows are read whole by the driver action that names this class. */
	@Override
	public String[] getSingleValueOids() {
		return new String[0];
	}

	/** None: the rows are read whole by the driver action that names this class. */
	@Override
	public String[] getInstanceOids(String[] properties) {
		return new String[0];
	}
}
