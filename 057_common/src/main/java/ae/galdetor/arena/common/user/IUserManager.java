package ae.galdetor.arena.common.user;

import ae.galdetor.arena.db.model.Role;
import ae.galdetor.arena.db.model.User;

import java.util.List;

/**
 * The server's users and roles.
 */
public interface IUserManager {

	boolean authenticate(User user) throws Exception;

	List<User> getAllUsers() throws Exception;

	List<Role> getAllRoles() throws Exception;

	User getUserByUsername(String username) throws Exception;
}
