package ae.galdetor.arena.anm.server.discovery.engine;

import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.db.model.Event;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class TestDiscovery extends Job {

	public TestDiscovery(String name) {
		super("Discovery Test: " + name);
	}

	public void test() {
		String networkId = "192.168.1.";
		String description;
		String ip;
		
		// Hosts run 1 to 254, so the .0 and .255 addresses of the range are never sent.
		for (int host = 1; host < 255; host++) {
			 ip = networkId + host;
			 description = "Device " + ip + " is Unreachable";
			 DiscoveryEventSender.sendTrap(ip, Event.SEVERITY_ALERT, description);
		}
		
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		test();
		return Status.OK_STATUS;
	}

	public static void main(String[] args) {
		
	}
}
