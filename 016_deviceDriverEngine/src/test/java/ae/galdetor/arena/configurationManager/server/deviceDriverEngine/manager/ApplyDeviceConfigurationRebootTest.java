package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.configurationManager.event.internal.ApplyDeviceConfigurationEvent;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The reboot keys the reboot scheduler sends (1650 for a device, 1744 for the managed APs of an
 * access controller) become the driver actions of eventGroup2, with the values as arguments; a
 * standard VLAN range that only updates existing VLANs becomes their actions in eventGroup1.
 */
public class ApplyDeviceConfigurationRebootTest {

	@SuppressWarnings("unchecked")
	private List<Action> group2(int key, Map<Integer, Object> values) throws Exception {
		Method m = ApplyDeviceConfigurationEventHandler.class.getDeclaredMethod("eventGroup2", Map.Entry.class);
		m.setAccessible(true);
		return (List<Action>) m.invoke(new ApplyDeviceConfigurationEventHandler(),
				new AbstractMap.SimpleEntry<Integer, Object>(key, values));
	}

	@SuppressWarnings("unchecked")
	private List<Action> group1(int key, Map<Integer, Object> values) throws Exception {
		Method m = ApplyDeviceConfigurationEventHandler.class.getDeclaredMethod("eventGroup1", Map.Entry.class, String.class);
		m.setAccessible(true);
		return (List<Action>) m.invoke(new ApplyDeviceConfigurationEventHandler(),
				new AbstractMap.SimpleEntry<Integer, Object>(key, values), "127.0.0.1");
	}

	@Test
	public void standardVlanRangeUpdateNeedsNoCreateStatus() throws Exception {
		Map<Integer, Object> range = new HashMap<Integer, Object>();
		range.put(5, "10");
		range.put(6, "12");
		range.put(7, new ArrayList<Integer>());
		range.put(8, new ArrayList<Integer>(Arrays.asList(11)));
		range.put(9, "1");
		range.put(1505, "voice");
		List<Action> actions = group1(1503, range);
		assertEquals(1, actions.size());
		assertEquals("standardVlanAction", actions.get(0).getName());
		assertEquals("11", actions.get(0).getArg(DDEConstants.INSTANCE));
		assertEquals("1", actions.get(0).getArg("dot1qVlanStaticRowStatus"));
		assertEquals("voice", actions.get(0).getArg("dot1qVlanStaticName"));
	}

	@Test
	public void rebootKeysBecomeRebootActions() throws Exception {
		new ApplyDeviceConfigurationEventHandler();
		assertEquals(ApplyDeviceConfigurationEvent.class.getName(),
				ApplyDeviceConfigurationEventHandler.Apply_Device_Configuration_Event_Id, "the id of the events_ids bundle");

		Map<Integer, Object> device = new HashMap<Integer, Object>();
		device.put(1450, 2);
		List<Action> actions = group2(1650, device);
		assertEquals(1, actions.size());
		assertEquals("rebootDeviceMgmt", actions.get(0).getName());
		assertEquals("set", actions.get(0).getMethod());
		assertEquals("2", actions.get(0).getArg("deviceRebootAdminStatus"));
		assertNull(actions.get(0).getArg("maintenanceRebootAPAdminStatus"));

		Map<Integer, Object> aps = new HashMap<Integer, Object>();
		aps.put(6, "1");
		actions = group2(1744, aps);
		assertEquals("acManagedApRebootMgmt", actions.get(0).getName());
		assertEquals("1", actions.get(0).getArg("wsManagedAPReboot"));

		assertTrue(group2(1600, device).isEmpty());
	}
}
