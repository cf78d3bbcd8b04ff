package ae.galdetor.arena.networkManager.common.event.pagination;

import ae.galdetor.arena.common.event.pagination.PaginationEvent;

/**
 * One page of the access point resources (groupIdStr: the device groups, "1" for all).
 */
public class GetWirelessApResourcePaginationEvent extends PaginationEvent {

	private static final long serialVersionUID = 1L;

	private String groupIdStr = "1";

	public String getGroupIdStr() {
		return groupIdStr;
	}

	public void setGroupIdStr(String groupIdStr) {
		this.groupIdStr = groupIdStr;
	}
}
