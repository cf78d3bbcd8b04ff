package ae.galdetor.arena.server.licenseManager;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.license.BroadcastLicenseProductInfoEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;

import java.util.concurrent.LinkedBlockingQueue;

/** A server manager that keeps the licence broadcasts it is sent. */
public class LicenseBroadcastRecorder implements IServerEventManager {

	static final LinkedBlockingQueue<BroadcastLicenseProductInfoEvent> RECEIVED = new LinkedBlockingQueue<BroadcastLicenseProductInfoEvent>();

	public void handleServerEvent(ArenaEvent event) {
		RECEIVED.add((BroadcastLicenseProductInfoEvent) event);
	}
}
