package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseFragment;

public class Fragment extends BaseFragment {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Fragment() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Fragment(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
