package ae.galdetor.arena.common.event.user.audit;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.UserAudit;
import java.util.Date;
import java.util.List;

/**
 * The newest user audit entries (at most count), or those between the two dates.
 */
public class GetAllUserActionsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Date startDate;
	private Date endDate;
	private int count;
	private List<UserAudit> userActions;

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<UserAudit> getUserActions() {
		return userActions;
	}

	public void setUserActions(List<UserAudit> userActions) {
		this.userActions = userActions;
	}
}
