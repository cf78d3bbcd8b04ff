package ae.galdetor.arena.configurationManager.event.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.LinkTraceEntry;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.List;

public class GetLinkTraceEntriesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = -964790365475743541L;
	
	private String ipAddress;
	
	/**
	 * Kept apart from the inherited result. getResult is not overridden here, so it never returns
	 * this list.
	 */
	private List<LinkTraceEntry> results;

	public GetLinkTraceEntriesEvent() {
	}
	/**
	 * @return the ipAddress
	 */
	public String getIpAddress() {
		return ipAddress;
	}
	/**
	 * @param ipAddress the ipAddress to set
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	/**
	 * @return the results
	 */
	public List<LinkTraceEntry> getResults() {
		return results;
	}
	/**
	 * @param results the results to set
	 */
	public void setResults(List<LinkTraceEntry> results) {
		this.results = results;
	}

}
