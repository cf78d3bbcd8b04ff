package ae.galdetor.arena.server.reporting;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Abstract implementation for server side processing of certain events
 * 
 */
public abstract class AbstractProcess {
	private static final Log log = LogFactory.getLog(AbstractProcess.class);

	private final String domainId;

	public AbstractProcess(String domainId) {
		this.domainId = domainId;
	}

	/**
	 * Processes this instance
	 * @throws Exception if anything went wrong
	 */
	public final void process() throws Exception {
		Session session = null;
		try {
			session = OdaTaskUtil.getSession(domainId, log);
			process(session);
		} catch (HibernateException e) {
			OdaTaskUtil.handleHibernateException(e, log);
		} finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
		}
	}

	/**
	 * @return the domain id for this process
	 */
	public String getDomainId() {
		return domainId;
	}

	/**
	 * Must be implemented to perform all tasks using the hibernate session
	 * @param session the session to use
	 * @throws Exception if anything went wrong
	 */
	protected abstract void process(Session session) throws Exception;
}
