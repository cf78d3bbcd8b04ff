package ae.galdetor.arena.common.event.license;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Deactivates the licence of the product (by name); the answer's result is what the licence host gives back.
 */
public class DeactivateLicenseEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String product;

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}
}
