package ae.galdetor.arena.oda.domain;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import ae.galdetor.arena.server.trapreceiver.TestParts;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

/**
 * A data domain contributed on the point this bundle's plugin.xml declares is found by its id.
 */
class DataDomainHelperTest {

	public static class TestSessionProvider implements ISessionProvider {
		public Session getSession() {
			throw new UnsupportedOperationException("no database in this test");
		}
	}

	@Test
	void findsTheSessionProviderOfARegisteredDomain() throws Exception {
		TestParts.join("036_domain");
		TestParts.contribute("domain.test", "<?xml version=\"1.0\"?><plugin><extension point=\"ae.galdetor.arena.oda.domain.dataDomain\">"
				+ "<dataDomain id=\"helper.domain\" name=\"Helper domain\" sessionProvider=\""
				+ TestSessionProvider.class.getName() + "\"/></extension></plugin>");

		ISessionProvider provider = DataDomainHelper.getSessionProvider("helper.domain");
		assertInstanceOf(TestSessionProvider.class, provider);
		assertSame(provider, DataDomainHelper.getSessionProvider("helper.domain"));
		assertNull(DataDomainHelper.getSessionProvider("no.such.domain"));
	}
}
