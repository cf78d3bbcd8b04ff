package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.cm.enterprise.accton.model.profile.AbstractProfile;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

public class PersistProfileObjectEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private AbstractProfile addObject;
	private AbstractProfile deleteObject;
	private String ipAddress;
	private AbstractProfile modifyObject;
	private boolean shouldModifyDevice;

	public AbstractProfile getAddObject() {
		return addObject;
	}

	public void setAddObject(AbstractProfile addObject) {
		this.addObject = addObject;
	}

	public AbstractProfile getDeleteObject() {
		return deleteObject;
	}

	public void setDeleteObject(AbstractProfile deleteObject) {
		this.deleteObject = deleteObject;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public AbstractProfile getModifyObject() {
		return modifyObject;
	}

	public void setModifyObject(AbstractProfile modifyObject) {
		this.modifyObject = modifyObject;
	}

	public boolean isShouldModifyDevice() {
		return shouldModifyDevice;
	}

	public void setShouldModifyDevice(boolean shouldModifyDevice) {
		this.shouldModifyDevice = shouldModifyDevice;
	}
}
