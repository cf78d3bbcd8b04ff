package ae.galdetor.arena.networkManager.common.event.dataManager;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.common.dataManager.constants.DataManagerEnum;

/**
 * Reads (GET_*) or writes (SET_*) a whole table of data in one go: the action names the table,
 * the parameter carries the rows to write; the result is the rows, a message or "error".
 */
public class DataSettingEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private DataManagerEnum action;

	private Object parameter;

	public DataSettingEvent() {
	}

	public DataSettingEvent(DataManagerEnum action, Object parameter) {
		this.action = action;
		this.parameter = parameter;
	}

	public DataManagerEnum getAction() {
		return action;
	}

	public void setAction(DataManagerEnum action) {
		this.action = action;
	}

	public Object getParameter() {
		return parameter;
	}

	public void setParameter(Object parameter) {
		this.parameter = parameter;
	}
}
