package ae.galdetor.arena.networkManager.server.activeMonitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.networkManager.common.event.activeMonitor.RunRealTimeMonitorEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.StopRealTimeMonitorEvent;
import ae.galdetor.arena.networkManager.db.ActiveMonitorValue;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.RMONProperties;
import ae.galdetor.arena.networkManager.db.model.SnmpInterface;
import ae.galdetor.arena.networkManager.server.activeMonitor.realtime.RealtimeMonitorManager;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A realtime monitor of the snmpd device's loopback interface: RunRealTimeMonitorEvent starts
 * the job, which reads the interface counters through the device driver engine's sub-table
 * handler and hands the bandwidth use to the manager at every interval (sent on as
 * NewRealtimeValueEvent), until StopRealTimeMonitorEvent.
 */
class RealtimeMonitorTest {

	@BeforeAll
	static void start() throws Exception {
		MonitorTestSupport.start();
		TestParts.join("040_dde");
	}

	@Test
	void monitorSendsValuesWhileItRuns() throws Exception {
		Device device = MonitorTestSupport.device();
		if (SnmpInterfaceDAO.getInstance().findDeviceInterfaces(device.getId()).stream().noneMatch(i -> i.getIndex() == 1)) {
			// the loopback interface as discovery stores it
			SnmpInterface lo = new SnmpInterface();
			lo.setDevice(device);
			lo.setIndex(1);
			lo.setDescription("lo");
			lo.setType(24);
			lo.setSpeed(10000000L);
			SnmpInterfaceDAO.getInstance().save(lo);
		}
		final List<ActiveMonitorValue> values = new CopyOnWriteArrayList<ActiveMonitorValue>();
		RealtimeMonitorEventHandlerManager manager = new RealtimeMonitorEventHandlerManager() {
			@Override
			public void onPollingDone(String ipAddress, List<String> properties, ActiveMonitorValue value) {
				values.add(value);
				super.onPollingDone(ipAddress, properties, value);
			}
		};
		List<String> properties = new ArrayList<String>(Collections.singletonList(RMONProperties.BW_UTIL.name()));
		manager.handleAsynchronousEvent(new RunRealTimeMonitorEvent(device, properties, 1));
		for (int i = 0; i < 40 && values.size() < 3; i++) {
			Thread.sleep(250);
		}
		assertTrue(values.size() >= 3, "polls: " + values.size());
		// the first poll has no counter delta yet; the later ones give the utilization of interface 1
		Map<String, Number> loopback = values.get(2).getValue().get("1");
		assertFalse(Double.isNaN(loopback.get(RMONProperties.BW_UTIL.name()).doubleValue()), values.toString());

		manager.handleAsynchronousEvent(new StopRealTimeMonitorEvent(device.getIpaddress(), null));
		assertFalse(RealtimeMonitorManager.getInstanse().jobRegistered(device.getIpaddress()));
		Thread.sleep(1500);
		int polled = values.size();
		Thread.sleep(2000);
		assertEquals(polled, values.size(), "polled after the stop");
	}
}
