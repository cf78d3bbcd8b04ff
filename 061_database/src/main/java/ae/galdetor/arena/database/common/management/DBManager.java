package ae.galdetor.arena.database.common.management;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * The server's databases: the IDBManagement members registered on the extension point
 * ae.galdetor.arena.database.common.dbManagement (attribute class), created on first use.
 */
public class DBManager {

	public static final String EXTENSION_POINT = "ae.galdetor.arena.database.common.dbManagement";

	private static final Log LOG = LogFactory.getLog(DBManager.class);

	private static DBManager instance;

	private List<IDBManagement> managers;

	public static synchronized DBManager getInstance() {
		if (instance == null) {
			instance = new DBManager();
		}
		return instance;
	}

	public synchronized List<IDBManagement> getAllDBManagers() {
		if (managers == null) {
			managers = new ArrayList<IDBManagement>();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IConfigurationElement[] members = registry == null ? new IConfigurationElement[0]
					: registry.getConfigurationElementsFor(EXTENSION_POINT);
			for (IConfigurationElement member : members) {
				try {
					managers.add((IDBManagement) member.createExecutableExtension("class"));
				} catch (Exception e) {
					LOG.error("Could not create the database manager " + member.getAttribute("class"), e);
				}
			}
		}
		return managers;
	}

	/** The database with this manager id, or null. */
	public IDBManagement getManagerById(String managerId) {
		for (IDBManagement manager : getAllDBManagers()) {
			if (managerId.equals(manager.getManagerId())) {
				return manager;
			}
		}
		return null;
	}
}
