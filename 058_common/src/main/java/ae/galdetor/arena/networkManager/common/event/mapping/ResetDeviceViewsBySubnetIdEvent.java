package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Clears the stored device views of a subnet.
 */
public class ResetDeviceViewsBySubnetIdEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Long subnetId;

	public ResetDeviceViewsBySubnetIdEvent() {
	}

	public ResetDeviceViewsBySubnetIdEvent(Long subnetId) {
		this.subnetId = subnetId;
	}

	public Long getSubnetId() {
		return subnetId;
	}

	public void setSubnetId(Long subnetId) {
		this.subnetId = subnetId;
	}
}
