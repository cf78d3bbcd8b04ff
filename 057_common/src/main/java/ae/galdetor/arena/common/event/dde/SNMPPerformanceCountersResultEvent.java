package ae.galdetor.arena.common.event.dde;

import java.util.Date;
import java.util.Map;
import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Values of the performance counters read from a device at a time.
 */
public class SNMPPerformanceCountersResultEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipadress;
	private int product;
	private Date date;
	private Map<String, String> oidResults;

	public SNMPPerformanceCountersResultEvent() {
	}

	public String getIpadress() {
		return ipadress;
	}

	public void setIpadress(String ipadress) {
		this.ipadress = ipadress;
	}

	public int getProduct() {
		return product;
	}

	public void setProduct(int product) {
		this.product = product;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Map<String, String> getOidResults() {
		return oidResults;
	}

	public void setOidResults(Map<String, String> oidResults) {
		this.oidResults = oidResults;
	}
}
