package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseWinPrinter;

public class WinPrinter extends BaseWinPrinter {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public WinPrinter() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public WinPrinter(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
