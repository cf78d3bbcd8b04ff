package ae.galdetor.arena.db.model;

import ae.galdetor.arena.db.model.base.BaseUser;

public class User extends BaseUser {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public User() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public User(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	public User(Long id, String username, String password, boolean radiusUser) {
		super(id);
		setUsername(username);
		setPassword(password);
		setRadiusUser(radiusUser);
	}

	/**
	 * True for a user that RADIUS let in; such a user has no broker account of its own.
	 */
	public boolean isRadiusUser() {
		return Boolean.TRUE.equals(getRadiusUser());
	}

}
