/*
 * Lists performance monitor groups, either the newest ones by descending id or every group with a
 * given name. Each query runs in its own transaction handler.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BasePerformanceMonitorGroupDAO;
import ae.galdetor.arena.networkManager.db.model.PerformanceMonitorGroup;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class PerformanceMonitorGroupDAO extends BasePerformanceMonitorGroupDAO
{

	public List<PerformanceMonitorGroup> getAllPerformanceMonitorGroups()
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{

			@Override
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("from PerformanceMonitorGroup order by " + PerformanceMonitorGroup.PROP_ID + " desc");
				// Ordering by id descending and capping at 500 returns the 500 highest ids. For
				// example, with 700 groups, ids 1 to 200 are left out.
				query.setMaxResults(500);
				return query.list();
			}
		};

		return (List<PerformanceMonitorGroup>) run(handler);
	}

	public List<PerformanceMonitorGroup> getPerformanceMonitorGroupsByName(final String groupName)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{

			@Override
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("From " + PerformanceMonitorGroup.REF + " where " + PerformanceMonitorGroup.PROP_GROUP_NAME
						+ " = :NAME ");
				// The name is bound as a parameter and matched exactly. Several groups may share a
				// name, so the result is a list.
				query.setString("NAME", groupName);
				return query.list();
			}
		};

		return (List<PerformanceMonitorGroup>) run(handler);
	}
}
