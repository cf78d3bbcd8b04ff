package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.common.discovery.element.Vendor;
import ae.galdetor.arena.networkManager.db.model.Device;
import java.util.List;

/**
 * Edits the device list (DeviceID_UserDefine.xml): type 0 deletes deleteDeviceList, 1 adds device under vendor/sysGroupId, 2 modifies the entry of oldDeviceOid, 3 reads the list.
 */
public class UpdateDeviceIdEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Integer type;

	private Vendor vendor;

	private String sysGroupId;

	private Device device;

	private String oldDeviceOid;

	private List<Device> deleteDeviceList;

	public UpdateDeviceIdEvent() {
	}

	public UpdateDeviceIdEvent(Integer type) {
		this.type = type;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Vendor getVendor() {
		return vendor;
	}

	public void setVendor(Vendor vendor) {
		this.vendor = vendor;
	}

	public String getSysGroupId() {
		return sysGroupId;
	}

	public void setSysGroupId(String sysGroupId) {
		this.sysGroupId = sysGroupId;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public String getOldDeviceOid() {
		return oldDeviceOid;
	}

	public void setOldDeviceOid(String oldDeviceOid) {
		this.oldDeviceOid = oldDeviceOid;
	}

	public List<Device> getDeleteDeviceList() {
		return deleteDeviceList;
	}

	public void setDeleteDeviceList(List<Device> deleteDeviceList) {
		this.deleteDeviceList = deleteDeviceList;
	}
}
