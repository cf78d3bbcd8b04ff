package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseUsernamePasswordCombination;

public class UsernamePasswordCombination extends BaseUsernamePasswordCombination {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public UsernamePasswordCombination() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public UsernamePasswordCombination(Integer id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
