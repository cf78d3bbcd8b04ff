package ae.galdetor.arena.networkManager.server.activeMonitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.event.dde.SNMPWalkOperationEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetNetworkInterfacesEvent;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.configurationManager.db.model.MonitorStorageMetaData;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.RRDSystemSensorPersister;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.SystemMonitorSensor;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetDeviceResourceEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceResource;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The system sensor declared on the systemSensor point reads CPU and memory of the snmpd device:
 * the values go to its RRD file and a DeviceResource row, and the system-monitor events answer
 * them. The device driver engine's "systemSensors" action is played by a stand-in reading
 * HOST-RESOURCES-MIB.
 */
class SystemSensorTest {

	/**
	 * Stand-in of the device driver engine: the "systemSensors" action of the sensor and the SNMP
	 * walks (values keyed by OID) that the interface list asks for.
	 */
	public static class DdeStandIn implements IServerEventManager {
		public void handleServerEvent(ArenaEvent event) throws Exception {
			if (event instanceof ExecuteActionEvent) {
				ExecuteActionEvent action = (ExecuteActionEvent) event;
				if ("systemSensors".equals(action.getActions().get(0).getName())) {
					action.setResult(readHostResources(action.getIpAddress()));
				}
			} else if (event instanceof SNMPWalkOperationEvent) {
				SNMPWalkOperationEvent walk = (SNMPWalkOperationEvent) event;
				Map<String, String> values = new LinkedHashMap<String, String>();
				for (ISnmpValue value : walk(SnmpUtils.getInstance().createSnmpHelper(walk.getIpAddress()), walk.getOid())) {
					values.put(value.getOid().toString(), value.getValueAsString());
				}
				walk.setValues(values);
			}
		}
	}

	/** The values from hrProcessorLoad and the RAM row of hrStorageTable. */
	static Map<String, Integer> readHostResources(String ip) throws Exception {
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ip);
		List<Integer> loads = new ArrayList<Integer>();
		for (ISnmpValue value : walk(helper, ".1.3.6.1.2.1.25.3.3.1.2")) {
			loads.add(Integer.valueOf(value.getValueAsString()));
		}
		Map<String, String> types = index(walk(helper, ".1.3.6.1.2.1.25.2.3.1.2"));
		Map<String, String> sizes = index(walk(helper, ".1.3.6.1.2.1.25.2.3.1.5"));
		Map<String, String> used = index(walk(helper, ".1.3.6.1.2.1.25.2.3.1.6"));
		Map<String, Integer> result = new LinkedHashMap<String, Integer>();
		result.put("cpuUtilization", loads.isEmpty() ? 0 : loads.stream().mapToInt(Integer::intValue).sum() / loads.size());
		for (Map.Entry<String, String> type : types.entrySet()) {
			if (type.getValue().endsWith("25.2.1.2")) { // hrStorageRam
				long size = Long.parseLong(sizes.get(type.getKey()));
				result.put("memoryUtil", (int) (size == 0 ? 0 : Long.parseLong(used.get(type.getKey())) * 100 / size));
			}
		}
		return result;
	}

	private static List<ISnmpValue> walk(ISnmpHelper helper, String root) throws Exception {
		List<ISnmpValue> values = new ArrayList<ISnmpValue>();
		ISnmpPageIterator pages = helper.walk(new SnmpOid(root));
		while (pages.hasNext()) {
			values.addAll(pages.next().getSnmpValues());
		}
		return values;
	}

	private static Map<String, String> index(List<ISnmpValue> values) {
		Map<String, String> result = new LinkedHashMap<String, String>();
		for (ISnmpValue value : values) {
			String oid = value.getOid().toString();
			result.put(oid.substring(oid.lastIndexOf('.') + 1), value.getValueAsString());
		}
		return result;
	}

	@BeforeAll
	static void start() throws Exception {
		MonitorTestSupport.start();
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
		Map<String, Integer> expected = readHostResources(device.getIpaddress());
		SystemMonitorDeviceCommand command = snmpSensor.second;
		command.setInvocator(sensor.getInvocator());
		command.setDevices(new ArrayList<Device>(Collections.singletonList(device)));
		command.run(new NullProgressMonitor());

		MonitorStorageMetaData stored = persister.getStorageMetaData(device.getIpaddress(), sensor.getId());
		assertTrue(stored.getLastUpdate().getTime() > System.currentTimeMillis() - 60000, "nothing stored in RRD");
		assertTrue(stored.getDataSources().containsAll(java.util.Arrays.asList("cpuUtilization", "memoryUtil")));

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
