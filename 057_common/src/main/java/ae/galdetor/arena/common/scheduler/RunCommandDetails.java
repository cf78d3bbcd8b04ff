package ae.galdetor.arena.common.scheduler;


/**
 * A command run on the server, or on the platform when runOnPlatform is set.
 */
public class RunCommandDetails extends AbstractActionDetails {

	private static final long serialVersionUID = 1L;

	private boolean runOnPlatform;
	private String command;

	public boolean isRunOnPlatform() {
		return runOnPlatform;
	}

	public void setRunOnPlatform(boolean runOnPlatform) {
		this.runOnPlatform = runOnPlatform;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public RunCommandDetails() {
		super("ae.galdetor.arena.networkmanager.server.action.RunCommand");
	}
}
