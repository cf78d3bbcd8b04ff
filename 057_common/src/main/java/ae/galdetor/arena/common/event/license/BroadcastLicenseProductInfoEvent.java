package ae.galdetor.arena.common.event.license;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

import com.galretra.ecview.pro.license.core.ProductLicenseInfo;

/**
 * The state of a product licence, sent to the clients and the server's managers when a check
 * finds it: 0 OK, 1 expired, 2 invalid, 3 not activated, 4 lock violation, 5 not locked, 6 about
 * to expire, 7 needs activation, 8 feature checked. The result is the licence's information;
 * extrInfo the days left, the reason, or the feature name and flag.
 */
public class BroadcastLicenseProductInfoEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private int state;
	private Object extrInfo;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public Object getExtrInfo() {
		return extrInfo;
	}

	public void setExtrInfo(Object extrInfo) {
		this.extrInfo = extrInfo;
	}

	/** The licence's information, which the sender sets as the result. */
	public ProductLicenseInfo getLicenseInformation() {
		return (ProductLicenseInfo) getResult();
	}
}
