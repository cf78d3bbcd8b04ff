/*
 * Carries a schedule operation, a free-form parameter and the client's time zone as a synchronous
 * event, and carries the result back on the same object. Both constructors set a timeout of 10000.
 * The action and parameter are fixed at construction, while the task list and result are filled
 * through setters.
 */
package ae.galdetor.arena.configurationManager.event.element;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;

import java.util.ArrayList;
import java.util.List;

public class ScheduleRebootEvent extends ArenaSynchronousEvent {
	private static final long serialVersionUID = 3094642522313512703L;
	private ScheduleRebootEnum action;
	/**
	 * Typed as Object, so its actual type depends on the action and the receiver has to cast it.
	 */
	private Object parameter;
	/**
	 * Empty rather than null until setParaList replaces it.
	 */
	private List<ScheduleTask> paraList = new ArrayList<ScheduleTask>();
	private Object result;
	private String clientTimeZone;

	public ScheduleRebootEvent(){
		setTimeout(10000);
	}

	public ScheduleRebootEvent(ScheduleRebootEnum action, Object parameter, String clientTimeZone){
		this();
		this.action = action;
		this.parameter = parameter;
		this.clientTimeZone = clientTimeZone;
	}

	/**
	 * @return the result
	 */
	@Override
	public Object getResult() {
		// Returns this class's own field, which overrides the superclass accessor, so only
		// setResult here changes what callers read.
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(Object result) {
		this.result = result;
	}


	/**
	 * @return the action
	 */
	public ScheduleRebootEnum getAction() {
		return action;
	}

	/**
	 * @return the parameter
	 */
	public Object getParameter() {
		return parameter;
	}

	public List<ScheduleTask> getParaList() {
		return paraList;
	}

	public void setParaList(List<ScheduleTask> paraList) {
		this.paraList = paraList;
	}

	public String getClientTimeZone() {
		return clientTimeZone;
	}

	public void setClientTimeZone(String clientTimeZone) {
		this.clientTimeZone = clientTimeZone;
	}

}
