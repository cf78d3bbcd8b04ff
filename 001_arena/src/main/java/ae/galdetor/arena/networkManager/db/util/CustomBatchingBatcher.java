package ae.galdetor.arena.networkManager.db.util;

import java.sql.BatchUpdateException;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.hibernate.HibernateException;
import org.hibernate.Interceptor;
import org.hibernate.jdbc.BatchingBatcher;
import org.hibernate.jdbc.ConnectionManager;

import ae.galdetor.arena.networkManager.db.DbPlugin;

/**
 * Hibernate's batching batcher that also logs the database's own reason of a failed batch (the
 * next exception of the BatchUpdateException, which the driver keeps there).
 */
public class CustomBatchingBatcher extends BatchingBatcher {

	public CustomBatchingBatcher(ConnectionManager connectionManager, Interceptor interceptor) {
		super(connectionManager, interceptor);
	}

	@Override
	protected void doExecuteBatch(PreparedStatement ps) throws SQLException, HibernateException {
		try {
			super.doExecuteBatch(ps);
		} catch (BatchUpdateException e) {
			if (e.getNextException() != null) {
				DbPlugin.LOG.error("Batch failed, reason ", e.getNextException());
			}
			throw e;
		}
	}
}
