package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseSymptomDefinition;

public class SymptomDefinition extends BaseSymptomDefinition {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public SymptomDefinition() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public SymptomDefinition(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
