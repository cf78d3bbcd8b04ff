package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.ActionDetail;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * The client actions and the roles (ids) allowed to run each.
 */
public class ActionDetailDAO extends _RootDAO {

	private static ActionDetailDAO instance;

	public static synchronized ActionDetailDAO getInstance() {
		if (instance == null) {
			instance = new ActionDetailDAO();
		}
		return instance;
	}

	@Override
	protected Class<?> getReferenceClass() {
		return ActionDetail.class;
	}

	/** Every action, by action id. */
	@SuppressWarnings("unchecked")
	public List<ActionDetail> getAllActionDetails() {
		return new ArrayList<ActionDetail>(execute(new Work<List<ActionDetail>>() {
			public List<ActionDetail> run(Session s) {
				return s.createCriteria(ActionDetail.class).addOrder(Order.asc(ActionDetail.PROP_ACTION_ID)).list();
			}
		}));
	}
}
