package ae.galdetor.arena.networkManager.common.event.pagination;

import ae.galdetor.arena.common.event.pagination.PaginationEvent;

/**
 * One page of the devices of a subnet for schedule tasks (the result is a List of Device).
 */
public class GetDeviceBySubnetPaginationEvent extends PaginationEvent {

	private static final long serialVersionUID = 1L;

	private long subnetId;

	public long getSubnetId() {
		return subnetId;
	}

	public void setSubnetId(long subnetId) {
		this.subnetId = subnetId;
	}
}
