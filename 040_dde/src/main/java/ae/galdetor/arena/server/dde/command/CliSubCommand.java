package ae.galdetor.arena.server.dde.command;

/**
 * One CLI line of a driver command: the line written to the device and the prompt read back
after it.
 */
public class CliSubCommand extends SubCommand {

	public static int TYPE = 17;

	private String write;
	private String read;

	public String getWrite() {
		return write;
	}

	public void setWrite(String write) {
		this.write = write;
	}

	public String getRead() {
		return read;
	}

	public void setRead(String read) {
		this.read = read;
	}

	protected SubCommand clone() {
		CliSubCommand command = new CliSubCommand();
		command.write = this.write;
		command.read = this.read;
		return command;
	}
}
