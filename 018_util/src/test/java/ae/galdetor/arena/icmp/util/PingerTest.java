package ae.galdetor.arena.icmp.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Pings of this machine's own addresses only.
 */
public class PingerTest {

	@Test
	void loopbackAddressesAnswer() throws Exception {
		assertTrue(Pinger.ping("127.0.0.1"));
		assertTrue(Pinger.ping("::1", 500, 1));
	}

	@Test
	void unresolvableHostIsNotAlive() throws Exception {
		// a label longer than 63 characters cannot be put into a DNS query, so no packet leaves
		assertFalse(Pinger.ping("unresolvable-" + "x".repeat(60) + ".arena"));
		assertFalse(Pinger.ping("127.0.0.1", 500, 0));
	}
}
