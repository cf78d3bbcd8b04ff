package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.util.Reference;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.vlan.VlanConfig4528VV2;
import ae.galdetor.arena.networkManager.db.model.EInterfaceVlanPortType;
import ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPage;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The dot1q port lists the VLAN drivers send: port 1 is the high bit of the first byte, a port
 * past the end grows the list, and a VLAN's tagged ports are its egress ports that are not
 * untagged. The range lists of the 4528VV2 driver name device ports, which it maps to and from
 * port indexes.
 */
public class VlanPortBitmapTest {

	static class VV2Probe extends VlanConfig4528VV2 {
		void assign(ISnmpHelper helper, InterfaceVlanPort port) throws Exception {
			assignPorts(helper, Collections.singletonList(port));
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T answering(Class<T> type, Object answer, List<ISnmpValue[]> sets) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (method.getName().equals("set"))
				sets.add((ISnmpValue[]) args[0]);
			return method.getReturnType() == void.class ? null : answer;
		});
	}

	@Test
	public void egressListGrowsAndTaggedPortsExcludeUntagged() {
		Reference<byte[]> egress = new Reference<byte[]>(new byte[] { (byte) 0x80 });
		assertTrue(CMUtil.addBit(egress, 17));
		assertArrayEquals(new byte[] { (byte) 0x80, 0, (byte) 0x80 }, egress.reference);
		assertFalse(CMUtil.addBit(egress, 1), "a port already in the list");
		assertTrue(CMUtil.addBit(egress, 3));

		byte[] untagged = { (byte) 0x20 };
		assertEquals(Arrays.asList(1, 17), CMUtil.extractBinaryValues(egress.reference, untagged));
		assertEquals(Arrays.asList(1, 3, 17), CMUtil.extractBinaryValues(egress.reference));

		assertTrue(CMUtil.removeBit(egress, 3));
		assertFalse(CMUtil.checkExisting(egress.reference, 3));
		assertFalse(CMUtil.removeBit(egress, 40), "a port past the list");
	}

	@Test
	public void vv2PortListsAreWrittenBackAsDevicePorts() throws Exception {
		SnmpOid entry = new SnmpOid(".1.3.6.1.2.1.17.7.1.4.3.1");
		ISnmpRow row = SnmpElementFactory.getInstance().createSnmpRow(entry, new int[] { 2, 4 });
		row.setValue(0, SnmpElementFactory.getInstance().createSnmpValue(entry.createSubOid("2.10"), (byte) 4, "7011-7012"));
		row.setValue(1, SnmpElementFactory.getInstance().createSnmpValue(entry.createSubOid("4.10"), (byte) 4, "7011"));
		List<ISnmpValue[]> sets = new ArrayList<ISnmpValue[]>();
		ISnmpRowPage page = answering(ISnmpRowPage.class, Collections.singletonList(row), sets);
		ISnmpHelper helper = answering(ISnmpHelper.class, answering(ISnmpRowPageIterator.class, page, sets), sets);

		// port index 8003 is device port 7013
		InterfaceVlanPort port = new InterfaceVlanPort();
		port.setPortIndex(8003);
		port.setVlanIndex(10);
		port.setType(EInterfaceVlanPortType.Tagged.getType());
		new VV2Probe().assign(helper, port);

		assertEquals(1, sets.size());
		assertEquals("7011-7013", sets.get(0)[0].getValueAsString());
		assertEquals("7011", sets.get(0)[1].getValueAsString());
	}
}
