package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.paging.DoIterationEvent;
import java.util.List;

/**
 * Pages of devices without relations, leaving out the excluded IPs, of the required types (all when empty).
 */
public class GetAllLightWeightDevicesByPage extends DoIterationEvent {

	private static final long serialVersionUID = 1L;

	private List<String> excludedIps;

	private List<String> requiredTypes;

	private int pageSize;

	private int pageNumber;

	public GetAllLightWeightDevicesByPage() {
	}

	public GetAllLightWeightDevicesByPage(List<String> excludedIps, List<String> requiredTypes, int pageSize, int pageNumber) {
		this.excludedIps = excludedIps;
		this.requiredTypes = requiredTypes;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
	}

	public List<String> getExcludedIps() {
		return excludedIps;
	}

	public void setExcludedIps(List<String> excludedIps) {
		this.excludedIps = excludedIps;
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
