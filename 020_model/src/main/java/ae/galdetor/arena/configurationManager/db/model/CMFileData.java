package ae.galdetor.arena.configurationManager.db.model;

import ae.galdetor.arena.configurationManager.db.model.base.BaseCMFileData;

public class CMFileData extends BaseCMFileData {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public CMFileData() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public CMFileData(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
