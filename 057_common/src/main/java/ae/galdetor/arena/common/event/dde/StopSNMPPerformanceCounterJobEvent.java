package ae.galdetor.arena.common.event.dde;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Stops the periodic counter read of a device.
 */
public class StopSNMPPerformanceCounterJobEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipadress;
	private int product;

	public StopSNMPPerformanceCounterJobEvent() {
	}

	public StopSNMPPerformanceCounterJobEvent(String ipadress, int product) {
		this.ipadress = ipadress;
		this.product = product;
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
}
