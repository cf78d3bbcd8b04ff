package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseFaultDefinition;

public class FaultDefinition extends BaseFaultDefinition {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public FaultDefinition() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public FaultDefinition(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
