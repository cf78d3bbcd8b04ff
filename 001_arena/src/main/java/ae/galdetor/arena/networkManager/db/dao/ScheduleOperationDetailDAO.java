package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseScheduleOperationDetailDAO;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The per-device results of a scheduled configuration task's runs.
 */
public class ScheduleOperationDetailDAO extends BaseScheduleOperationDetailDAO {

	/** Deletes every detail of the task; returns how many were removed. */
	public int deleteDetailByTaskId(final Long taskId) {
		return run(new TransactionRunnableFailHandler2<Integer, Exception>() {
			@Override
			public Integer run(Session session) throws Exception {
				Query query = session.createQuery("delete ScheduleOperationDetail where scheduleTask.id = :taskId");
				query.setLong("taskId", taskId);
				return query.executeUpdate();
			}
		});
	}
}
