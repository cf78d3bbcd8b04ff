/*
 * Supplies Hibernate with a new CustomBatchingBatcher on every call, each bound to the given
 * connection manager and interceptor.
 */
package ae.galdetor.arena.networkManager.db.util;

import org.hibernate.Interceptor;
import org.hibernate.jdbc.Batcher;
import org.hibernate.jdbc.BatcherFactory;
import org.hibernate.jdbc.ConnectionManager;

public class CustomBatchingBatcherFactory implements BatcherFactory {

	@Override
	public Batcher createBatcher(ConnectionManager connectionManager, Interceptor interceptor) {
		return new CustomBatchingBatcher( connectionManager, interceptor );
	}

}
