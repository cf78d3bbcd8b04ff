/*
 * Contract for objects that supply a Hibernate Session for one data domain.
 */
package ae.galdetor.arena.oda.domain;

import org.hibernate.Session;

public interface ISessionProvider {
	public Session getSession();
}
