package ae.galdetor.arena.networkManager.common.event.syslog;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Syslog;

/**
 * Tells the clients of a received syslog message.
 */
public class BroadcastSyslogEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Syslog syslog;

	public BroadcastSyslogEvent() {
	}

	public BroadcastSyslogEvent(Syslog syslog) {
		this.syslog = syslog;
	}

	public Syslog getSyslog() {
		return syslog;
	}

	public void setSyslog(Syslog syslog) {
		this.syslog = syslog;
	}

}
