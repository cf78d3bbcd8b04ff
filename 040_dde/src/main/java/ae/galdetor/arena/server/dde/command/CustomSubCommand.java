package ae.galdetor.arena.server.dde.command;

/**
 * One argument of a custom command (class_name, bundle_id, sysoid and per-class keys).
 */
public class CustomSubCommand extends SubCommand {

	public static int TYPE = 19;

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
		CustomSubCommand command = new CustomSubCommand();
		command.name = this.name;
		command.value = this.value;
		return command;
	}
}
