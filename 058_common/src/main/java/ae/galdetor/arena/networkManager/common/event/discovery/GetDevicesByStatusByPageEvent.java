package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.paging.DoIterationEvent;

/**
 * Pages of the devices with a status.
 */
public class GetDevicesByStatusByPageEvent extends DoIterationEvent {

	private static final long serialVersionUID = 1L;

	private Long status;

	private int pageSize;

	private int pageNumber;

	public GetDevicesByStatusByPageEvent() {
	}

	public GetDevicesByStatusByPageEvent(Long status, int pageSize, int pageNumber) {
		this.status = status;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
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
