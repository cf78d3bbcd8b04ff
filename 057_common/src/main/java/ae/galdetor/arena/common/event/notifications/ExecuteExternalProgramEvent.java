package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Asks the clients to run a program.
 */
public class ExecuteExternalProgramEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String program;

	public String getProgram() {
		return program;
	}

	public void setProgram(String program) {
		this.program = program;
	}

}
