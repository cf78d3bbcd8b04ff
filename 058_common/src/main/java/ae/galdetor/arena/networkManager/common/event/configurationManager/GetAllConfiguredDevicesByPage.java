package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.common.event.paging.DoIterationEvent;

/**
 * Pages of the devices with a configuration.
 */
public class GetAllConfiguredDevicesByPage extends DoIterationEvent {

	private static final long serialVersionUID = 1L;

	private int pageSize;

	private int pageNumber;

	public GetAllConfiguredDevicesByPage() {
	}

	public GetAllConfiguredDevicesByPage(int pageSize, int pageNumber) {
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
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
