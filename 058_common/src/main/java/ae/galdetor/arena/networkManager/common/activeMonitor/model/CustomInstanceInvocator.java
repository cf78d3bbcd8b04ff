package ae.galdetor.arena.networkManager.common.activeMonitor.model;

import ae.galdetor.arena.common.instance.IInstance;
import ae.galdetor.arena.networkManager.db.core.activeMonitor.exception.PollingDataException;

import java.util.List;

/**
 * An invocator whose monitor watches instances it finds itself on the device (not the device's
 * interfaces); the values it reads are keyed by the index of these instances.
 */
public abstract class CustomInstanceInvocator extends DefaultInvocator {

	private static final long serialVersionUID = 1L;

	public abstract List<IInstance> getOrderedInstances(String ip) throws PollingDataException;
}
