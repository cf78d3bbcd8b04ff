package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.paging.DoIterationEvent;

/**
 * Pages of all devices (withSysoid: only those with a sysObjectID).
 */
public class GetAllDevicesByPage extends DoIterationEvent {

	private static final long serialVersionUID = 1L;

	private boolean withSysoid;

	private int pageSize;

	private int pageNumber;

	public GetAllDevicesByPage() {
	}

	public GetAllDevicesByPage(boolean withSysoid, int pageSize, int pageNumber) {
		this.withSysoid = withSysoid;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
	}

	public boolean isWithSysoid() {
		return withSysoid;
	}

	public void setWithSysoid(boolean withSysoid) {
		this.withSysoid = withSysoid;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
}
