package ae.galdetor.arena.configurationManager.db.model;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A change applied to an active monitor by the job that runs it, between two polls. Visitors of
 * a higher priority are applied first.
 */
public abstract class IActiveMonitorVisitor implements Serializable {

	private static final long serialVersionUID = 1L;

	protected static final Log LOG = LogFactory.getLog("root." + IActiveMonitorVisitor.class.getName());

	protected int priority;

	public int getPriority() {
		return priority;
	}

	public abstract void visit(ActiveMonitor monitor) throws ArenaException;
}
