package ae.galdetor.arena.networkManager.common.event.tftp;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Makes the folder the TFTP server's root (created if missing).
 */
public class TftpNewRootEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String root;

	public TftpNewRootEvent(String root) {
		this.root = root;
	}

	public String getRoot() {
		return root;
	}
}
