package ae.galdetor.arena.common.scheduler;


/**
 * A program the clients run (the path may hold ${parameters}).
 */
public class ExecuteExternalProgramDetails extends AbstractActionDetails {

	private static final long serialVersionUID = 1L;

	private String programPath;

	public String getProgramPath() {
		return programPath;
	}

	public void setProgramPath(String programPath) {
		this.programPath = programPath;
	}

	public ExecuteExternalProgramDetails() {
		super("ae.galdetor.arena.networkmanager.server.action.ExecuteProgram");
	}
}
