package ae.galdetor.arena.networkManager.common.event.scheduleReport;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.common.scheduleReport.constants.ScheduleReportEnum;
import ae.galdetor.arena.networkManager.db.model.ScheduleReportTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists, adds, modifies or deletes schedule-report tasks, or lists a task's devices. The
 * parameter is the task (add, modify, delete) or the task id (devices); paraList holds the tasks
 * of a multiple delete. Times in the tasks are minutes of the day in the client's time zone.
 */
public class AccessScheduleReportEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ScheduleReportEnum action;
	private Object parameter;
	private List<ScheduleReportTask> paraList = new ArrayList<ScheduleReportTask>();
	private String clientTimeZone;

	public AccessScheduleReportEvent(ScheduleReportEnum action, Object parameter, String clientTimeZone) {
		this.action = action;
		this.parameter = parameter;
		this.clientTimeZone = clientTimeZone;
	}

	public ScheduleReportEnum getAction() {
		return action;
	}

	public Object getParameter() {
		return parameter;
	}

	public List<ScheduleReportTask> getParaList() {
		return paraList;
	}

	public void setParaList(List<ScheduleReportTask> paraList) {
		this.paraList = paraList;
	}

	public String getClientTimeZone() {
		return clientTimeZone;
	}
}
