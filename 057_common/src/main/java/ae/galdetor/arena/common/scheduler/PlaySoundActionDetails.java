package ae.galdetor.arena.common.scheduler;


/**
 * A sound the clients play.
 */
public class PlaySoundActionDetails extends AbstractActionDetails {

	private static final long serialVersionUID = 1L;

	private int playsoundMethod;
	private String fileName;

	public int getPlaysoundMethod() {
		return playsoundMethod;
	}

	public void setPlaysoundMethod(int playsoundMethod) {
		this.playsoundMethod = playsoundMethod;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public PlaySoundActionDetails() {
		super("ae.galdetor.arena.networkmanager.server.action.PlaySound");
	}
}
