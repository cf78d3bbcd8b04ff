package ae.galdetor.arena.common.event.trap;

import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;

/**
 * Runs a command on the server for a client: commandType 0 a command, 1 ping, 2 traceroute of command (the target). Each RESPONSE carries one part of the output in result, client names the asking client.
 */
public class ExecuteSystemCommandEvent extends ArenaAsynchronousTwoDirectionsEvent {

	private static final long serialVersionUID = 1L;

	private String command;

	private int commandType;

	private String client;

	public ExecuteSystemCommandEvent() {
	}

	public ExecuteSystemCommandEvent(String command) {
		this.command = command;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public int getCommandType() {
		return commandType;
	}

	public void setCommandType(int commandType) {
		this.commandType = commandType;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}
}
