package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * The devices whose (self: own software, else hardware) version equals (or, equal false, differs from) version.
 */
public class GetDevicesByVersionEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Boolean equal;

	private Boolean selfSoftware;

	private String version;

	public GetDevicesByVersionEvent() {
	}

	public GetDevicesByVersionEvent(Boolean equal, Boolean selfSoftware, String version) {
		this.equal = equal;
		this.selfSoftware = selfSoftware;
		this.version = version;
	}

	public Boolean getEqual() {
		return equal;
	}

	public void setEqual(Boolean equal) {
		this.equal = equal;
	}

	public Boolean getSelfSoftware() {
		return selfSoftware;
	}

	public void setSelfSoftware(Boolean selfSoftware) {
		this.selfSoftware = selfSoftware;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
