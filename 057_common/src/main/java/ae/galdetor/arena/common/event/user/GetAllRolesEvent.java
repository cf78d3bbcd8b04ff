package ae.galdetor.arena.common.event.user;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.Role;
import java.util.List;

/**
 * Every role.
 */
public class GetAllRolesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Role> roles;

	public List<Role> getRoles() {
		return roles;
	}

	public void setRoles(List<Role> roles) {
		this.roles = roles;
	}
}
