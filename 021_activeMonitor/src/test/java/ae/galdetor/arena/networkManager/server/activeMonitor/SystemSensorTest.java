package ae.galdetor.arena.networkManager.server.activeMonitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetNetworkInterfacesEvent;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.configurationManager.db.model.MonitorStorageMetaData;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.RRDSystemSensorPersister;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.SystemMonitorSensor;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetDeviceResourceEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetSystemMonitorValuesEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceResource;
import ae.galdetor.arena.server.dde.DeviceLab;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The system sensor declared on the systemSensor point reads CPU and memory of the snmpd device:
 * the values go to its RRD file and a DeviceResource row, and the system-monitor events answer
 * them. The values come from the driver files' "systemSensors" action (HOST-RESOURCES-MIB).
 */
class SystemSensorTest {

	@BeforeAll
	static void start() throws Exception {
		MonitorTestSupport.start();
		DeviceLab.start();
	}

	@Test
	void sensorStoresCpuAndMemoryAndTheEventsAnswerThem() throws Exception {
		Device device = MonitorTestSupport.device();
		SPair<SystemMonitorSensor, SystemMonitorDeviceCommand> snmpSensor = null;
		for (SPair<SystemMonitorSensor, SystemMonitorDeviceCommand> pair : ActiveMonitorExtensionProvider.getSystemInvocators()) {
			if (pair.second instanceof SnmpSystemMonitorDeviceCommand) {
				snmpSensor = pair;
			}
		}
		assertNotNull(snmpSensor, "no SNMP system sensor registered");
		SystemMonitorSensor sensor = snmpSensor.first;
		assertEquals("Main System Sensors", sensor.getId());

		// the RRD file as SystemMonitorJob creates it, then one run of the sensor's command
		RRDSystemSensorPersister persister = new RRDSystemSensorPersister();
		persister.createHistoryStorage(device.getIpaddress(), sensor.getId(), sensor.getDefaultInterval(),
				sensor.getDataSources(), new Date(System.currentTimeMillis() - 10000));
		ExecuteActionEvent read = new ExecuteActionEvent(device.getIpaddress(), device.getSysoid(), Arrays.asList(new Action("systemSensors", "get")));
		EventManager.getInstance().sendServerEvent(read);
		@SuppressWarnings("unchecked")
		Map<String, Integer> expected = (Map<String, Integer>) read.getResult();
		SystemMonitorDeviceCommand command = snmpSensor.second;
		command.setInvocator(sensor.getInvocator());
		command.setDevices(new ArrayList<Device>(Collections.singletonList(device)));
		command.run(new NullProgressMonitor());

		MonitorStorageMetaData stored = persister.getStorageMetaData(device.getIpaddress(), sensor.getId());
		assertTrue(stored.getLastUpdate().getTime() > System.currentTimeMillis() - 60000, "nothing stored in RRD");
		assertTrue(stored.getDataSources().containsAll(Arrays.asList("cpuUtilization", "memoryUtil")));

		GetDeviceResourceEvent resources = new GetDeviceResourceEvent();
		resources.setDeviceId(device.getId());
		resources.setLatest(true);
		new ActiveMonitorEventHandlerManager().handleSynchronousEvent(resources);
		@SuppressWarnings("unchecked")
		List<DeviceResource> rows = (List<DeviceResource>) resources.getResult();
		assertFalse(rows.isEmpty());
		assertEquals(expected.get("cpuUtilization").shortValue(), rows.get(0).getCpu().shortValue());
		assertEquals(expected.get("memoryUtil").shortValue(), rows.get(0).getMemory().shortValue());
		assertTrue(expected.get("memoryUtil") > 0);
	}

	@Test
	void systemMonitorValuesAskedWithoutAnAddressReportTheFailure() throws Exception {
		GetSystemMonitorValuesEvent values = new GetSystemMonitorValuesEvent();
		values.setDataSourceName("cpuUtilization");
		values.setInterval(1);
		new ActiveMonitorEventHandlerManager().handleSynchronousEvent(values);
		assertNull(values.getResult());
		assertNotNull(values.getException());
	}

	@Test
	void networkInterfacesOfTheDeviceAreListed() throws Exception {
		Device device = MonitorTestSupport.device();
		GetNetworkInterfacesEvent event = new GetNetworkInterfacesEvent(device.getIpaddress());
		ActiveMonitorServerManager.getInstance().handleSynchronousEvent(event);
		assertNull(event.getException());
		@SuppressWarnings("unchecked")
		List<ISnmpInterface> interfaces = (List<ISnmpInterface>) event.getResult();
		ISnmpInterface loopback = interfaces.stream().filter(i -> "lo".equals(i.getDescription())).findFirst().orElse(null);
		assertNotNull(loopback, "no loopback interface in " + interfaces.size());
		assertEquals(24, loopback.getType().intValue());
		assertEquals(1, loopback.getOperationalStatus().intValue());
	}
}
