/*
 * Answers a request event by listing the trap definition directory and storing in the event a map
 * from each entry name to its path.
 */
package ae.galdetor.arena.server.trapreceiver.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.trap.GetAllTrapDefFilenamesEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.trapreceiver.ITrapReceiver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GetAllTrapDefFilenamesEventHandler implements IServerEventManager {

	public void handleServerEvent(ArenaEvent event) throws Exception {
		GetAllTrapDefFilenamesEvent trapDefs = (GetAllTrapDefFilenamesEvent) event;

		trapDefs.setResult(getAllTrapDefFilenames());
	}

	/**
	 * Utility method for getting all available trap definition file name
	 * 
	 * @return map of filename to its path
	 */
	public Map<String, String> getAllTrapDefFilenames() {

		Map<String, String> fileNames = new HashMap<String, String>();
		File file = new File(ITrapReceiver.TDF_LOCATION);

		// A missing directory yields an empty map rather than null.
		if (file.exists()) {
			String[] names = file.list();
			for (String name : names) {
				// An entry "a.tdf" maps to TDF_LOCATION followed by "a.tdf"; since File.list
				// returns every name, subdirectories are included too.
				fileNames.put(name, ITrapReceiver.TDF_LOCATION + name);
			}
			return fileNames;
		} else {
			return fileNames;
		}
	}

}
