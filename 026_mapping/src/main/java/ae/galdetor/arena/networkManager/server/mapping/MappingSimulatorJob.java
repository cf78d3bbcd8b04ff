/*
 * Background Eclipse job that stages a simulated discovery run: after a 10-second delay it saves a
 * subnet, then, for one of four hard-coded seed addresses, saves a fixed set of switches and the
 * links between them. Records come from MappingSimulationUtil, and each is announced through an
 * asynchronous EventManager event right after it is created, so the subnet event precedes device
 * events, which precede edge events. A random pause of up to nine seconds follows each device and
 * edge, spreading the events out over time. Any other address produces only the subnet.
 */
package ae.galdetor.arena.networkManager.server.mapping;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.NewDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.NewEdgeEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.NewSubnetEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class MappingSimulatorJob extends Job {
	/**
	 * Shares the plugin's logger rather than creating one per job.
	 */
	private Log LOG = MappingServerPlugin.LOG;
	private String name = null;
	/**
	 * Selects which scripted topology run builds; it is also stored as the subnet's address.
	 */
	private String ip;

	/**
	 * The job name doubles as the subnet name.
	 */
	public MappingSimulatorJob(String name, Device seedDevice, String ip) {
		super(name);
		this.name = name;
		this.ip = ip;
	}

	/**
	 * Sleeps sec whole seconds; an interrupt ends the wait early, and run simply carries on with
	 * the next step.
	 */
	private void doWait(int sec) {
		try {
			Thread.sleep(1000 * sec);
		} catch (InterruptedException e) {
		}
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		try {

			doWait(10);

			LOG.info("Trying to create new Subnet...");
			// The subnet is saved and announced before any branch runs, so it exists for every ip,
			// including addresses with no scripted devices.
			Subnet s = MappingSimulationUtil.newSubnet(name, ip);
			ArenaEvent ev = new NewSubnetEvent(s);
			EventManager.getInstance().sendAsynchronousEvent(ev);
			LOG.info("The subnet has been created...");
			List<Device> devices = new ArrayList<Device>();

			// An exact string match on the seed address picks the script; ip must be non-null,
			// otherwise this comparison throws after the subnet is saved and run returns
			// CANCEL_STATUS.
			if (ip.equals("10.1.2.1")) {
				Device d1 = MappingSimulationUtil.createDevice("10.1.2.1", false,
						"00 16 e0 cb 78 40", "Switch", s, 1L, "3Com 5500",
						"Core Switch");
				ev = new NewDeviceEvent(d1);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				// Random pause of 0 to 9 whole seconds: for example Math.random() = 0.73 gives
				// 7.3, which the cast truncates to 7.
				doWait((int) (10 * Math.random()));

				devices.add(d1);

				Device d2 = MappingSimulationUtil.createDevice("10.1.2.2", false,
						"00 12 a9 0d aa 60", "Switch", s, 1L, "3Com 3226a",
						"Edge Switch");
				ev = new NewDeviceEvent(d2);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));

				devices.add(d2);

				Device d3 = MappingSimulationUtil.createDevice("10.1.2.3", false,
						"00 12 a9 0f 0e 00", "Switch", s, 1L, "3Com 3226b",
						"Edge Switch");
				ev = new NewDeviceEvent(d3);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));

				devices.add(d3);

				// Core switch d1 is the source of both links: to d2 on port 13 at each end, and to
				// d3 from port 2 to port 1.
				Edge e = MappingSimulationUtil.createEdge(d1, d2, "13", "13");
				ev = new NewEdgeEvent(e);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));

				e = MappingSimulationUtil.createEdge(d1, d3, "2", "1");
				ev = new NewEdgeEvent(e);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));
			} else if (ip.equals("10.1.3.1")) {
				// Same layout as the 10.1.2.x script, with addresses in 10.1.3.x and status 1 for
				// every device.
				Device d1 = MappingSimulationUtil.createDevice("10.1.3.1", false,
						"00 16 e0 cb 78 40", "Switch", s, 1L, "3Com 5500",
						"Core Switch");
				ev = new NewDeviceEvent(d1);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));

				devices.add(d1);

				Device d2 = MappingSimulationUtil.createDevice("10.1.3.2", false,
						"00 12 a9 0d aa 60", "Switch", s, 1L, "3Com 3226a",
						"Edge Switch");
				ev = new NewDeviceEvent(d2);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));

				devices.add(d2);

				Device d3 = MappingSimulationUtil.createDevice("10.1.3.3", false,
						"00 12 a9 0f 0e 00", "Switch", s, 1L, "3Com 3226b",
						"Edge Switch");
				ev = new NewDeviceEvent(d3);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));

				devices.add(d3);

				Edge e = MappingSimulationUtil.createEdge(d1, d2, "13", "13");
				ev = new NewEdgeEvent(e);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));

				e = MappingSimulationUtil.createEdge(d1, d3, "2", "1");
				ev = new NewEdgeEvent(e);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));
			} else if (ip.equals("10.1.4.1")) {
				// Same layout again for 10.1.4.x, but every device is given status 0 instead of 1.
				Device d1 = MappingSimulationUtil.createDevice("10.1.4.1", false,
						"00 16 e0 cb 78 40", "Switch", s, 0L, "3Com 5500",
						"Core Switch");
				ev = new NewDeviceEvent(d1);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));

				devices.add(d1);

				Device d2 = MappingSimulationUtil.createDevice("10.1.4.2", false,
						"00 12 a9 0d aa 60", "Switch", s, 0L, "3Com 3226a",
						"Edge Switch");
				ev = new NewDeviceEvent(d2);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));

				devices.add(d2);

				Device d3 = MappingSimulationUtil.createDevice("10.1.4.3", false,
						"00 12 a9 0f 0e 00", "Switch", s, 0L, "3Com 3226b",
						"Edge Switch");
				ev = new NewDeviceEvent(d3);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));

				devices.add(d3);

				Edge e = MappingSimulationUtil.createEdge(d1, d2, "13", "13");
				ev = new NewEdgeEvent(e);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));

				e = MappingSimulationUtil.createEdge(d1, d3, "2", "1");
				ev = new NewEdgeEvent(e);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));
			} else if (ip.equals("192.168.1.56")) {
				// This script creates the three edge switches first and the core switch last as
				// d4, so the core device appears only after its neighbours; these devices are not
				// added to the list.
				Device d1 = MappingSimulationUtil.createDevice("192.168.1.54", false,
						"00 16 e0 cb 78 40", "Switch", s, 0L, "3Com 4226a",
						"Edge Switch");
				ev = new NewDeviceEvent(d1);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));

				Device d2 = MappingSimulationUtil.createDevice("192.168.1.51", false,
						"00 12 a9 0f 0e 00", "Switch", s, 0L, "3Com 3226b",
						"Edge Switch");
				ev = new NewDeviceEvent(d2);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));

				Device d3 = MappingSimulationUtil.createDevice("192.168.1.50", false,
						"00 12 a9 0d aa 60", "Switch", s, 0L, "3Com 3226a",
						"Edge Switch");
				ev = new NewDeviceEvent(d3);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));

				Device d4 = MappingSimulationUtil.createDevice("192.168.1.56", false,
						"00 16 e0 cb 78 40", "Switch", s, 0L, "3Com 5500",
						"Core Switch");
				ev = new NewDeviceEvent(d4);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));

				// d4 is the source of all three links, one to each edge switch, with ports 3 to 1,
				// 2 to 1 and 13 to 13.
				Edge e = MappingSimulationUtil.createEdge(d4, d1, "3", "1");
				ev = new NewEdgeEvent(e);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));

				e = MappingSimulationUtil.createEdge(d4, d2, "2", "1");
				ev = new NewEdgeEvent(e);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));

				e = MappingSimulationUtil.createEdge(d4, d3, "13", "13");
				ev = new NewEdgeEvent(e);
				EventManager.getInstance().sendAsynchronousEvent(ev);

				doWait((int) (10 * Math.random()));
			}

			// Also reached when ip matches no script, leaving just the subnet.
			return Status.OK_STATUS;
		} catch (Exception e) {
			LOG.error(e);
			return Status.CANCEL_STATUS;
		}
	}

}
