package ae.galdetor.arena.common.scheduler;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.db.model.User;

import java.util.Map;

/**
 * An action a notification scheduler runs (registered on the point
 * "ae.galdetor.arena.server.notifications.schedulertasks" with its id and actionClass). The
 * scheduler makes a new instance per run, gives it the parameters of the event or alert that
 * matched, and calls runJob with the action's XML descriptor.
 */
public abstract class AbstractSchedulerAction {

	/** The parameters of the event or alert that started the action (names such as ANM_EVENT_IP). */
	protected Map<Object, Object> inputParameters;

	/** Values that take the place of those the descriptor leaves empty (SUBJECT, MESSAGE, IP_Parameters, ...). */
	protected Map<Object, Object> parameterMap;

	/** The address the event or alert came from, when known. */
	protected String sourceIp;

	protected User user;

	public abstract AbstractSchedulerAction newInstance();

	public abstract void runJob(String xmlDescriptor) throws ArenaException;

	/** Runs the action for an event or alert that came from sourceIp. */
	public void runJob(String xmlDescriptor, String sourceIp) throws ArenaException {
		this.sourceIp = sourceIp;
		runJob(xmlDescriptor);
	}

	@SuppressWarnings("unchecked")
	public void setInputParameters(Map<?, ?> inputParameters) {
		this.inputParameters = (Map<Object, Object>) inputParameters;
	}

	@SuppressWarnings("unchecked")
	public void setParameters(Map<?, ?> parameters) {
		this.parameterMap = (Map<Object, Object>) parameters;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public User getUser() {
		return user;
	}
}
