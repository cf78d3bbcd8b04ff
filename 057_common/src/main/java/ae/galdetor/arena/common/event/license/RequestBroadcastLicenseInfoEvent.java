package ae.galdetor.arena.common.event.license;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Asks the licence manager to check the product's licence again, which broadcasts its state.
 */
public class RequestBroadcastLicenseInfoEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String product;

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}
}
