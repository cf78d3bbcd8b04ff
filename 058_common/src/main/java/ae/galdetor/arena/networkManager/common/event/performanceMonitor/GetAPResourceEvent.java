package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.ApResource;

import java.util.List;

/**
 * Answers the latest radio ("radio") or traffic resource records of the access points of a controller.
 */
public class GetAPResourceEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String acMac;
	private String argurment;
	private Integer resultLimit;
	private List<ApResource> resourceList;

	public GetAPResourceEvent() {
	}

	public GetAPResourceEvent(String acMac, String argurment, Integer resultLimit) {
		this.acMac = acMac;
		this.argurment = argurment;
		this.resultLimit = resultLimit;
	}

	public String getAcMac() {
		return acMac;
	}

	public void setAcMac(String acMac) {
		this.acMac = acMac;
	}

	public String getArgurment() {
		return argurment;
	}

	public void setArgurment(String argurment) {
		this.argurment = argurment;
	}

	public Integer getResultLimit() {
		return resultLimit;
	}

	public void setResultLimit(Integer resultLimit) {
		this.resultLimit = resultLimit;
	}

	public List<ApResource> getResourceList() {
		return resourceList;
	}

	public void setResourceList(List<ApResource> resourceList) {
		this.resourceList = resourceList;
	}
}
