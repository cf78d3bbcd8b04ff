package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseSSIDCount;

public class SSIDCount extends BaseSSIDCount {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public SSIDCount() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public SSIDCount(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/**
	 * The count of an SSID at a time (without controller).
	 */
	public SSIDCount(String ssid, Long count, java.util.Date recordTime) {
		super();
		setSsid(ssid);
		setCount(count);
		setRecordTime(recordTime);
	}

}
