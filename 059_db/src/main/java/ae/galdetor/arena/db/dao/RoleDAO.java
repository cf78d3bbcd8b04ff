package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.Role;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public class RoleDAO extends _RootDAO {

	private static RoleDAO instance;

	public static synchronized RoleDAO getInstance() {
		if (instance == null) {
			instance = new RoleDAO();
		}
		return instance;
	}

	@Override
	protected Class<?> getReferenceClass() {
		return Role.class;
	}

	/** Every role, by id. */
	@SuppressWarnings("unchecked")
	public List<Role> getAllRoles() {
		return new ArrayList<Role>(execute(new Work<List<Role>>() {
			public List<Role> run(Session s) {
				return s.createCriteria(Role.class).addOrder(Order.asc(Role.PROP_ID)).list();
			}
		}));
	}

	/** The number of roles the search matches. */
	public long getRoleCountByCondition(final String searchColumn, final String searchKeywords) {
		return execute(new Work<Long>() {
			public Long run(Session s) {
				String where = PageQueries.isSearch(searchColumn) ? " where " + PageQueries.searchCondition("r", searchColumn) : "";
				Query q = s.createQuery("select count(r) from Role as r" + where);
				PageQueries.bindSearch(q, searchColumn, searchKeywords);
				return ((Number) q.uniqueResult()).longValue();
			}
		});
	}

	/** One page (from 0) of the roles the search matches, in the order asked for. */
	@SuppressWarnings("unchecked")
	public List<Role> getRoleByPagination(final int page, final int rowCount, final String orderColumnName, final String orderBy,
			final String searchColumn, final String searchKeywords) {
		return execute(new Work<List<Role>>() {
			public List<Role> run(Session s) {
				String where = PageQueries.isSearch(searchColumn) ? " where " + PageQueries.searchCondition("r", searchColumn) : "";
				Query q = s.createQuery("select r from Role as r" + where + PageQueries.order("r", orderColumnName, orderBy));
				PageQueries.bindSearch(q, searchColumn, searchKeywords);
				q.setFirstResult(page * rowCount);
				q.setMaxResults(rowCount);
				return q.list();
			}
		});
	}
}
