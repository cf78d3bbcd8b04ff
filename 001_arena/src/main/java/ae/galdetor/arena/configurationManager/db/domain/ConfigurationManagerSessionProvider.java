/*
 * Exposes the session of the inherited _RootDAO through ISessionProvider; getReferenceClass
 * returns null, tying this provider to no entity class.
 */
package ae.galdetor.arena.configurationManager.db.domain;

import ae.galdetor.arena.configurationManager.db.hbm.dao._RootDAO;
import ae.galdetor.arena.oda.domain.ISessionProvider;

import org.hibernate.Session;

public class ConfigurationManagerSessionProvider extends _RootDAO implements ISessionProvider {
	@Override
	public Session getSession() {
		return super.getSession();
	}
	@Override
	protected Class getReferenceClass() {
		return null;
	}
}
