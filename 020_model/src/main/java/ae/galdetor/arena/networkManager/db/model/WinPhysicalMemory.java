package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseWinPhysicalMemory;

public class WinPhysicalMemory extends BaseWinPhysicalMemory {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public WinPhysicalMemory() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public WinPhysicalMemory(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
