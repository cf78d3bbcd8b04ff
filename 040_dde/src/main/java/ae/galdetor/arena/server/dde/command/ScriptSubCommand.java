package ae.galdetor.arena.server.dde.command;

/**
 * One argument of a script command (name "filename" names the script).
 */
public class ScriptSubCommand extends SubCommand {

	public static int TYPE = 18;

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	protected SubCommand clone() {
		ScriptSubCommand command = new ScriptSubCommand();
		command.name = this.name;
		command.value = this.value;
		return command;
	}
}
