package ae.galdetor.arena.networkManager.db.domain;

import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.oda.domain.ISessionProvider;

import org.hibernate.Session;

/**
 * The network manager's data domain for reports: each call gives a new open session on the
 * network-manager session factory, which the caller closes.
 */
public class NetworkManagerSessionProvider extends _RootDAO implements ISessionProvider {

	@Override
	public Session getSession() {
		return getSession(true);
	}

	/**
	 * No entity class; this type serves only to hand out sessions.
	 */
	@Override
	protected Class getReferenceClass() {
		return null;
	}
}
