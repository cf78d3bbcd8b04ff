package ae.galdetor.arena.common.event.mail;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.mail.CrashNotify;

/**
 * Reads (get) or stores (set) the recipients of the server-crash mail.
 */
public class GetSetCrashNotifyEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	public enum Operation {
		get, set
	}

	private Operation oper = Operation.get;
	private CrashNotify crashNotify;

	public Operation getOper() {
		return oper;
	}

	public void setOper(Operation oper) {
		this.oper = oper;
	}

	public CrashNotify getCrashNotify() {
		return crashNotify;
	}

	public void setCrashNotify(CrashNotify crashNotify) {
		this.crashNotify = crashNotify;
	}
}
