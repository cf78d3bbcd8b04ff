package ae.galdetor.arena.common.event.dde;

import java.util.List;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks which flow export (NetFlow/sFlow) a device supports and its versions.
 */
public class GetExportingFlowTypeEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String sysObjId;
	private int flowType;
	private List<String> supportedVersion;

	public GetExportingFlowTypeEvent() {
	}

	public GetExportingFlowTypeEvent(String ipAddress, String sysObjId) {
		this.ipAddress = ipAddress;
		this.sysObjId = sysObjId;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getSysObjId() {
		return sysObjId;
	}

	public void setSysObjId(String sysObjId) {
		this.sysObjId = sysObjId;
	}

	public int getFlowType() {
		return flowType;
	}

	public void setFlowType(int flowType) {
		this.flowType = flowType;
	}

	public List<String> getSupportedVersion() {
		return supportedVersion;
	}

	public void setSupportedVersion(List<String> supportedVersion) {
		this.supportedVersion = supportedVersion;
	}
}
