package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Asks the clients to play a sound (a file, or the way given by the method).
 */
public class PlaySoundEvent extends ArenaAsynchronousEvent {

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

}
