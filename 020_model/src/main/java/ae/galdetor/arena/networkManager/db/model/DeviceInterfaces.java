package ae.galdetor.arena.networkManager.db.model;

import java.io.Serializable;
import java.util.List;

/** A device with its interfaces, as handed to the interface configuration screens. */
public class DeviceInterfaces implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long deviceId;
	private String deviceName;
	private String ipAddress;
	private String macAddress;
	private String deviceType;
	private int status;
	private List<ISnmpInterface> interfaces;

	public Long getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(Long deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public List<ISnmpInterface> getInterfaces() {
		return interfaces;
	}

	public void setInterfaces(List<ISnmpInterface> interfaces) {
		this.interfaces = interfaces;
	}
}
