package ae.galdetor.arena.wmi.jinterop;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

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
}
