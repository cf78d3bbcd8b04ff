package ae.galdetor.arena.anm.server.dde.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ae.galdetor.arena.networkManager.common.event.dde.GetDevicePortDataEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.server.dde.DDEManager;
import ae.galdetor.arena.server.dde.DeviceLab;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * GetDevicePortDataEvent through DDEManager (registered by 005's plugin.xml): the device's
 * interfaces filled from snmpd's interface table (interface 1 is the loopback "lo", up).
 */
class DevicePortDataTest {

	@BeforeAll
	static void devices() throws Exception {
		DeviceLab.start();
	}

	@Test
	void interfacesAreFilledFromTheAgent() throws Exception {
		Device device = new Device();
		device.setIpaddress(DeviceLab.SNMP_DEVICE);
		device.setSnmpInterfaces(new HashSet<ISnmpInterface>());
		GetDevicePortDataEvent event = new GetDevicePortDataEvent(Arrays.asList(device));
		DDEManager.getInstance().handleSynchronousEvent(event);
		assertNull(event.getException());
		ISnmpInterface lo = event.getDevices().get(0).getSnmpInterfaces().stream().filter(i -> i.getIndex() == 1).findFirst().get();
		assertEquals("lo", lo.getDescription());
		assertEquals(24, lo.getType());
		assertEquals(1, lo.getOperationalStatus());
	}
}
