package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.paging.DoIterationEvent;
import java.util.List;

/**
 * Pages of the devices of the required types.
 */
public class GetDevicesByTypeByPageEvent extends DoIterationEvent {

	private static final long serialVersionUID = 1L;

	private List<String> requiredTypes;

	private int pageSize;

	private int pageNumber;

	public GetDevicesByTypeByPageEvent() {
	}

	public GetDevicesByTypeByPageEvent(List<String> requiredTypes, int pageSize, int pageNumber) {
		this.requiredTypes = requiredTypes;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
	}

	public List<String> getRequiredTypes() {
		return requiredTypes;
	}

	public void setRequiredTypes(List<String> requiredTypes) {
		this.requiredTypes = requiredTypes;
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
