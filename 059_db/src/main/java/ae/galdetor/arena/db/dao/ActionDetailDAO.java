package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.ActionDetail;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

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

	/** Gives the action the roles (ids) allowed to run it; a new row for an action not stored yet. */
	public void updateActionDetail(final String actionId, final String roleIds) {
		execute(new Work<Object>() {
			public Object run(Session s) {
				ActionDetail detail = (ActionDetail) s.createCriteria(ActionDetail.class)
						.add(Restrictions.eq(ActionDetail.PROP_ACTION_ID, actionId)).setMaxResults(1).uniqueResult();
				if (detail == null) {
					detail = new ActionDetail();
					detail.setActionId(actionId);
				}
				detail.setRoleIds(roleIds);
				s.saveOrUpdate(detail);
				return null;
			}
		});
	}
}
