package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.PerspectiveActionset;
import ae.galdetor.arena.db.model.Role;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * The action sets a role sees in each perspective.
 */
public class PerspectiveActionsetDAO extends _RootDAO {

	private static PerspectiveActionsetDAO instance;

	public static synchronized PerspectiveActionsetDAO getInstance() {
		if (instance == null) {
			instance = new PerspectiveActionsetDAO();
		}
		return instance;
	}

	@Override
	protected Class<?> getReferenceClass() {
		return PerspectiveActionset.class;
	}

	/** The action sets of the role, in the one perspective or (null) in all. */
	@SuppressWarnings("unchecked")
	public List<PerspectiveActionset> getAllPerspectiveActionsets(final Role role, final String perspectiveId) {
		return new ArrayList<PerspectiveActionset>(execute(new Work<List<PerspectiveActionset>>() {
			public List<PerspectiveActionset> run(Session s) {
				Criteria c = s.createCriteria(PerspectiveActionset.class);
				if (role == null || role.getId() == null) {
					c.add(Restrictions.isNull(PerspectiveActionset.PROP_ROLE));
				} else {
					c.add(Restrictions.eq(PerspectiveActionset.PROP_ROLE + ".id", role.getId()));
				}
				if (perspectiveId != null) {
					c.add(Restrictions.eq(PerspectiveActionset.PROP_PERSPECTIVE_ID, perspectiveId));
				}
				return c.addOrder(Order.asc(PerspectiveActionset.PROP_ID)).list();
			}
		}));
	}
}
