package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.ApRadio;

import java.util.List;

/**
 * Answers the latest radio records of the access points of a controller.
 */
public class GetChannelClientEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String acMac;
	private Integer resultLimit;
	private List<ApRadio> radioList;

	public GetChannelClientEvent() {
	}

	public GetChannelClientEvent(String acMac, Integer resultLimit) {
		this.acMac = acMac;
		this.resultLimit = resultLimit;
	}

	public String getAcMac() {
		return acMac;
	}

	public void setAcMac(String acMac) {
		this.acMac = acMac;
	}

	public Integer getResultLimit() {
		return resultLimit;
	}

	public void setResultLimit(Integer resultLimit) {
		this.resultLimit = resultLimit;
	}

	public List<ApRadio> getRadioList() {
		return radioList;
	}

	public void setRadioList(List<ApRadio> radioList) {
		this.radioList = radioList;
	}
}
