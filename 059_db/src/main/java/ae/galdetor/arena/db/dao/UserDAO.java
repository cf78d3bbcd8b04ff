package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.User;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class UserDAO extends _RootDAO {

	private static UserDAO instance;

	public static synchronized UserDAO getInstance() {
		if (instance == null) {
			instance = new UserDAO();
		}
		return instance;
	}

	@Override
	protected Class<?> getReferenceClass() {
		return User.class;
	}

	/** Every user, by name; the list may be changed by the caller. */
	@SuppressWarnings("unchecked")
	public List<User> getAllUsers() {
		return new ArrayList<User>(execute(new Work<List<User>>() {
			public List<User> run(Session s) {
				return s.createCriteria(User.class).addOrder(Order.asc(User.PROP_USERNAME)).list();
			}
		}));
	}

	/** The user with this id, or null. */
	@Override
	public User get(java.io.Serializable id) {
		return (User) super.get(id);
	}

	/** The user with this name, or null. */
	public User getUser(final String username) {
		return execute(new Work<User>() {
			public User run(Session s) {
				return (User) s.createCriteria(User.class).add(Restrictions.eq(User.PROP_USERNAME, username)).uniqueResult();
			}
		});
	}

	public void updatePassword(User user, String password) {
		user.setPassword(password);
		update(user);
	}
}
