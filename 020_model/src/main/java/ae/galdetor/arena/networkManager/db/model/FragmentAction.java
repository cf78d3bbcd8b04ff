package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseFragmentAction;

public class FragmentAction extends BaseFragmentAction {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public FragmentAction() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public FragmentAction(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
