package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.UserAuditFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * The user audit filters, each with its rules (stored and deleted with the filter).
 */
public class UserAuditFilterDAO extends _RootDAO {

	private static UserAuditFilterDAO instance;

	public static synchronized UserAuditFilterDAO getInstance() {
		if (instance == null) {
			instance = new UserAuditFilterDAO();
		}
		return instance;
	}

	@Override
	protected Class<?> getReferenceClass() {
		return UserAuditFilter.class;
	}

	/** Every filter, by name. */
	@SuppressWarnings("unchecked")
	public List<UserAuditFilter> getAllFilters() {
		return new ArrayList<UserAuditFilter>(execute(new Work<List<UserAuditFilter>>() {
			public List<UserAuditFilter> run(Session s) {
				return s.createCriteria(UserAuditFilter.class).addOrder(Order.asc(UserAuditFilter.PROP_NAME)).list();
			}
		}));
	}

	/** Stores a new filter (and its rules); its id. */
	public Long save(UserAuditFilter filter) {
		return (Long) super.save(filter);
	}

	/** The stored filter with this id, or null. */
	public UserAuditFilter load(Long id) {
		return (UserAuditFilter) get(id);
	}

	/** Every filter, under its name. */
	public Map<String, UserAuditFilter> getFiltersMap() {
		Map<String, UserAuditFilter> map = new HashMap<String, UserAuditFilter>();
		for (UserAuditFilter filter : getAllFilters()) {
			map.put(filter.getName(), filter);
		}
		return map;
	}
}
