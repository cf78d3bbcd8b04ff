package ae.galdetor.arena.common.event.user;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.Role;

/**
 * Stores the role (new or changed).
 */
public class ModifyRoleEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Role role;

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}
}
