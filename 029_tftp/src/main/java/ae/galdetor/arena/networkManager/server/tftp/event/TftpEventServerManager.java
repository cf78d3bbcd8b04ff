/*
 * Sets a new served TFTP root from a synchronous event: the path must resolve, a missing directory
 * is created, and only then is the root stored; any failure is attached to the returned event.
 */
package ae.galdetor.arena.networkManager.server.tftp.event;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.networkManager.common.event.tftp.TftpNewRootEvent;
import ae.galdetor.arena.networkManager.server.tftp.TftpPlugin;

import java.io.File;
import java.io.IOException;

public class TftpEventServerManager extends ServerManager {

	public ArenaEvent handleSynchronousEvent(ArenaEvent event) {
		TftpNewRootEvent rootEvent = (TftpNewRootEvent) event;
		String root = rootEvent.getRoot();
		File dir = new File(root);
		try {
			// The resolved path is discarded; this only detects paths that cannot be resolved.
			dir.getCanonicalFile();
		} catch (IOException e) {
			event.setException(new ArenaException("invalid directory",
					"0x551155"));
			return event;
		}
		// An existing directory skips creation; where a plain file holds the path, mkdirs returns
		// false and it is reported invalid.
		if (dir.exists() && dir.isFile() || !dir.exists()) {
			if (!dir.mkdirs()) {
				event.setException(new ArenaException("invalid directory",
						"0x551155"));
				return event;
			}
		}
		TftpPlugin.setTftpRoot(root);

		return event;
	}

}
