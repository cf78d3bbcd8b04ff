package ae.galdetor.arena.networkManager.db.dao.interceptor;

import org.hibernate.EmptyInterceptor;
import org.hibernate.Session;

/**
 * Interceptor of a device operation; it is given the session the operation runs in.
 */
public class DeviceInterceptor extends EmptyInterceptor {

	private static final long serialVersionUID = 1L;

	private transient Session session;

	public void setSession(Session session) {
		this.session = session;
	}

	public Session getSession() {
		return session;
	}
}
