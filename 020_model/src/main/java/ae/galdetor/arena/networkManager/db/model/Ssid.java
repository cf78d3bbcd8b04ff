package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseSsid;

public class Ssid extends BaseSsid {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Ssid() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Ssid(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
