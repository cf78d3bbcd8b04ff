package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.ApClient;

import java.util.List;

/**
 * Answers the latest client records of a controller or access point (of all when no MAC is given).
 */
public class GetClientUsageEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String mac;
	private Integer resultLimit;
	private List<ApClient> clientList;

	public GetClientUsageEvent() {
	}

	public GetClientUsageEvent(String mac, Integer resultLimit) {
		this.mac = mac;
		this.resultLimit = resultLimit;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public Integer getResultLimit() {
		return resultLimit;
	}

	public void setResultLimit(Integer resultLimit) {
		this.resultLimit = resultLimit;
	}

	public List<ApClient> getClientList() {
		return clientList;
	}

	public void setClientList(List<ApClient> clientList) {
		this.clientList = clientList;
	}
}
