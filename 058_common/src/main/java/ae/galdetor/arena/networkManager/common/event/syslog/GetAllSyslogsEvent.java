package ae.galdetor.arena.networkManager.common.event.syslog;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Syslog;
import java.util.List;

/**
 * Asks for all syslog messages.
 */
public class GetAllSyslogsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Syslog> allSyslogs;

	public List<Syslog> getAllSyslogs() {
		return allSyslogs;
	}

	public void setAllSyslogs(List<Syslog> allSyslogs) {
		this.allSyslogs = allSyslogs;
	}

}
