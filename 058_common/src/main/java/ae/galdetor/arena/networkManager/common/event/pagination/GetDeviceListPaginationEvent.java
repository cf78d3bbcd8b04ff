package ae.galdetor.arena.networkManager.common.event.pagination;

import ae.galdetor.arena.common.event.pagination.PaginationEvent;

/**
 * One page of the devices, by subnet, type and status (the result is a List of Device).
 */
public class GetDeviceListPaginationEvent extends PaginationEvent {

	private static final long serialVersionUID = 1L;

	private Long subnetId;

	private String type;

	private int status;

	public Long getSubnetId() {
		return subnetId;
	}

	public void setSubnetId(Long subnetId) {
		this.subnetId = subnetId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
