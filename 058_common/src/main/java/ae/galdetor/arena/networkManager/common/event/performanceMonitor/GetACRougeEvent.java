package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Ac;

import java.util.List;

/**
 * Answers the latest records (rogue access points included) of the given controllers.
 */
public class GetACRougeEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<String> acMacList;
	private Integer resultLimit;
	private List<Ac> acList;

	public GetACRougeEvent() {
	}

	public GetACRougeEvent(List<String> acMacList, Integer resultLimit) {
		this.acMacList = acMacList;
		this.resultLimit = resultLimit;
	}

	public List<String> getAcMacList() {
		return acMacList;
	}

	public void setAcMacList(List<String> acMacList) {
		this.acMacList = acMacList;
	}

	public Integer getResultLimit() {
		return resultLimit;
	}

	public void setResultLimit(Integer resultLimit) {
		this.resultLimit = resultLimit;
	}

	public List<Ac> getAcList() {
		return acList;
	}

	public void setAcList(List<Ac> acList) {
		this.acList = acList;
	}
}
