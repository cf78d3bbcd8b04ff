package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseSymptom;

public class Symptom extends BaseSymptom {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Symptom() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Symptom(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
