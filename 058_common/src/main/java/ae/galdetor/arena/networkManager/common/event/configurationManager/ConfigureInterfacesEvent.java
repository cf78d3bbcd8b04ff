package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.DeviceInterfaces;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import java.util.List;

public class ConfigureInterfacesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<ISnmpInterface> attachedInterfaces;
	private Object confObject;
	private List<DeviceInterfaces> configuredDevices;
	private String ipAddress;
	private String sysOid;
	private boolean attachOnly;
	private boolean detachOnly;
	private boolean updateDb;

	public List<ISnmpInterface> getAttachedInterfaces() {
		return attachedInterfaces;
	}

	public void setAttachedInterfaces(List<ISnmpInterface> attachedInterfaces) {
		this.attachedInterfaces = attachedInterfaces;
	}

	public Object getConfObject() {
		return confObject;
	}

	public void setConfObject(Object confObject) {
		this.confObject = confObject;
	}

	public List<DeviceInterfaces> getConfiguredDevices() {
		return configuredDevices;
	}

	public void setConfiguredDevices(List<DeviceInterfaces> configuredDevices) {
		this.configuredDevices = configuredDevices;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getSysOid() {
		return sysOid;
	}

	public void setSysOid(String sysOid) {
		this.sysOid = sysOid;
	}

	public boolean isAttachOnly() {
		return attachOnly;
	}

	public void setAttachOnly(boolean attachOnly) {
		this.attachOnly = attachOnly;
	}

	public boolean isDetachOnly() {
		return detachOnly;
	}

	public void setDetachOnly(boolean detachOnly) {
		this.detachOnly = detachOnly;
	}

	public boolean isUpdateDb() {
		return updateDb;
	}

	public void setUpdateDb(boolean updateDb) {
		this.updateDb = updateDb;
	}
}
