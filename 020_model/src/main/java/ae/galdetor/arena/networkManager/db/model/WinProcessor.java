package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseWinProcessor;

public class WinProcessor extends BaseWinProcessor {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public WinProcessor() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public WinProcessor(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
