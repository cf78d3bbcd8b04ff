package ae.galdetor.arena.wmi.jinterop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import ae.galdetor.arena.wmi.model.WMIUtil;

import org.junit.jupiter.api.Test;

class JISessionPoolTest {

	@Test
	void pooledSessionIsFoundByDomainUserAndHostUntilItsHostIsDropped() {
		JISessionPool pool = JISessionPool.getInstance();
		JISessionWrapper session = pool.getSession("CORP", "admin", "secret", "192.0.2.10");
		assertNotSame(session, pool.getSession("CORP", "admin", "secret", "192.0.2.10"));

		pool.addSession(session);
		assertSame(session, pool.getSession("CORP", "admin", "other", "192.0.2.10"));
		assertNotSame(session, pool.getSession("CORP", "guest", "secret", "192.0.2.10"));

		pool.destorySession("192.0.2.10");
		assertNotSame(session, pool.getSession("CORP", "admin", "secret", "192.0.2.10"));
	}

	/** A new session to one of this machine's addresses is made for that address, not another local one. */
	@Test
	void newSessionToLocalAddressKeepsThatAddress() {
		for (String ip : WMIUtil.getLocalNetworkInteraces()) {
			assertEquals(ip, JISessionPool.getInstance().getSession("CORP", "local", "secret", ip).getIpOrMachineName());
		}
	}
}
