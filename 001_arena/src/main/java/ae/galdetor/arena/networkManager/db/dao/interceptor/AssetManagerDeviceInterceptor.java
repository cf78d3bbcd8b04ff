package ae.galdetor.arena.networkManager.db.dao.interceptor;

import ae.galdetor.arena.networkManager.db.model.AssetManagerDeviceGroup;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.EmptyInterceptor;
import org.hibernate.FlushMode;
import org.hibernate.Session;

/**
 * Interceptor of an asset-manager device group operation: before the session is flushed, the
 * members of each group it holds are worked out again from the group's rules.
 */
public class AssetManagerDeviceInterceptor extends EmptyInterceptor {

	private static final long serialVersionUID = 1L;

	private transient Session session;

	public void setSession(Session session) {
		this.session = session;
	}

	public Session getSession() {
		return session;
	}

	@Override
	public void preFlush(Iterator entities) {
		List<AssetManagerDeviceGroup> groups = new ArrayList<AssetManagerDeviceGroup>();
		while (entities.hasNext()) {
			Object entity = entities.next();
			if (entity instanceof AssetManagerDeviceGroup) {
				groups.add((AssetManagerDeviceGroup) entity);
			}
		}
		if (groups.isEmpty() || session == null) {
			return;
		}
		// No automatic flush: this runs at the start of one.
		List<Device> devices = session.createQuery("select d from Device as d").setFlushMode(FlushMode.MANUAL).list();
		for (AssetManagerDeviceGroup group : groups) {
			for (Device device : devices) {
				group.detachDevice(device);
				if (group.getRules() != null && group.getRules().evaluate(device)) {
					group.addDevice(device);
				}
			}
		}
	}
}
