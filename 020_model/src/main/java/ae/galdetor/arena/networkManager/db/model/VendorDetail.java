package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseVendorDetail;

public class VendorDetail extends BaseVendorDetail {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public VendorDetail() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public VendorDetail(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}
