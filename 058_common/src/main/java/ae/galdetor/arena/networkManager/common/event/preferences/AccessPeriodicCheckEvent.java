package ae.galdetor.arena.networkManager.common.event.preferences;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.AcPeriodicCheck;

import java.util.List;

/**
 * Reads, adds, modifies or deletes the periodic checks of access controllers, as the action says.
 */
public class AccessPeriodicCheckEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private PeriodicCheckEnum action;
	private List<AcPeriodicCheck> periodicCheck;
	private List<Long> idList;

	public AccessPeriodicCheckEvent() {
	}

	public AccessPeriodicCheckEvent(PeriodicCheckEnum action) {
		this.action = action;
	}

	public PeriodicCheckEnum getAction() {
		return action;
	}

	public void setAction(PeriodicCheckEnum action) {
		this.action = action;
	}

	public List<AcPeriodicCheck> getPeriodicCheck() {
		return periodicCheck;
	}

	public void setPeriodicCheck(List<AcPeriodicCheck> periodicCheck) {
		this.periodicCheck = periodicCheck;
	}

	public List<Long> getIdList() {
		return idList;
	}

	public void setIdList(List<Long> idList) {
		this.idList = idList;
	}
}
