package ae.galdetor.arena.common.event.license;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import com.galretra.ecview.pro.license.core.ProductLicenseInfo;

/**
 * The state of every product licence the server holds.
 */
public class GetLicenseProductsInfo extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ProductLicenseInfo[] currentLicenses;

	public ProductLicenseInfo[] getCurrentLicenses() {
		return currentLicenses;
	}

	public void setCurrentLicenses(ProductLicenseInfo[] currentLicenses) {
		this.currentLicenses = currentLicenses;
	}
}
