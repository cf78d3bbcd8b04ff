package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.util.Reference;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The dot1q port lists the VLAN drivers send: port 1 is the high bit of the first byte, a port
 * past the end grows the list, and a VLAN's tagged ports are its egress ports that are not
 * untagged.
 */
public class VlanPortBitmapTest {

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
}
