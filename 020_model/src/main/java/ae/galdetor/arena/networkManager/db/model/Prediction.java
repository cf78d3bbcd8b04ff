package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BasePrediction;

public class Prediction extends BasePrediction {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Prediction() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Prediction(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
