package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * A command to run (on the platform that receives it).
 */
public class RunCommandEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String command;

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

}
