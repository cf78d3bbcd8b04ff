package ae.galdetor.arena.server.reporting;

import ae.galdetor.arena.oda.domain.DataDomainHelper;
import ae.galdetor.arena.oda.domain.ISessionProvider;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.CoreException;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Little helper class
 * 
 */
public class OdaTaskUtil {
	private OdaTaskUtil() {
		// util class
	}

	/**
	 * Handles a hibernate-exception. Logs is on warn and then throws it again wrapped into an exception
	 * @param e hibernate-exception
	 * @param log logger to log on warn
	 * @throws Exception the hibernate problem
	 */
	public static void handleHibernateException(HibernateException e, Log log)
			throws Exception {
		if (log != null) {
			log.warn("Hibernate: " + e.getMessage(), e);
		}
		throw new Exception("Hibernate: " + e.getMessage());
	}
	
	/**
	 * @param domainId the domain id to get injections from
	 * @param log logger for errors, may be null
	 * @return a new hibernate session 
	 */
	public static Session getSession(String domainId, Log log) {
		ISessionProvider sessionProvider;
		try {
			sessionProvider = DataDomainHelper.getSessionProvider(domainId);
		} catch (CoreException e) {
			if (log != null) {
				log.error("Could not obtain session provider", e);
			}
			throw new IllegalStateException(
					"Could not obtain session provider for domainId: " + domainId + ". CoreException Message: <" + e.getMessage() + ">");
		}
		if (sessionProvider == null) {
			throw new IllegalStateException(
					"Session provider not found for domainId: " + domainId);
		} else {
			Session hibsession = sessionProvider.getSession();
			if (hibsession == null) {
				throw new IllegalStateException("Hibternate session is null.");
			}
			return hibsession;
		}
	}

	
	/**
	 * Clean the query text
	 * 
	 * @param queryText the query to clean
	 * @return query text
	 */
	public static String cleanQuery(String queryText) {
		if (queryText == null) {
			return null;
		}
		String result;
		String carriageReturn = "[\\n\\r]+";
		result = queryText.replaceAll(carriageReturn, " ");
		result = result.trim();
		return result;
	}
}
