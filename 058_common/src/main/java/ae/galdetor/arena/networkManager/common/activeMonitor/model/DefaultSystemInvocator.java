package ae.galdetor.arena.networkManager.common.activeMonitor.model;

import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds what every system invocator keeps: its id, name, custom flag and the devices to read.
 */
public abstract class DefaultSystemInvocator implements ISystemInvocator {

	private static final long serialVersionUID = 1L;

	protected static final Log LOG = LogFactory.getLog("root." + DefaultSystemInvocator.class.getName());

	protected List<Device> devices;
	private String id;
	private String name;
	private Boolean custom = Boolean.FALSE;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Boolean isCustom() {
		return custom;
	}

	@Override
	public void setCustom(Boolean custom) {
		this.custom = custom;
	}

	@Override
	public void setDevices(List<Device> devices) {
		this.devices = devices;
	}
}
