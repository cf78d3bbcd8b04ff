package ae.galdetor.arena.oda.domain;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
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
		IExtensionRegistry registry = RegistryFactory.getRegistry();
		if (registry == null) {
			IExtensionRegistry created = RegistryFactory.createRegistry(null, "arena.test.registry", "arena.test.registry");
			RegistryFactory.setDefaultRegistryProvider(() -> created);
			registry = created;
		}
		String base = System.getProperty("basedir", "../..");
		if (registry.getExtensionPoint("ae.galdetor.arena.oda.domain.dataDomain") == null) {
			registry.addContribution(new FileInputStream(base + "/036_domain/plugin.xml"),
					ContributorFactorySimple.createContributor("ae.galdetor.arena.oda.domain"), false, "036", null, "arena.test.registry");
		}
		String domains = "<?xml version=\"1.0\"?><plugin><extension point=\"ae.galdetor.arena.oda.domain.dataDomain\">"
				+ "<dataDomain id=\"helper.domain\" name=\"Helper domain\" sessionProvider=\""
				+ TestSessionProvider.class.getName() + "\"/></extension></plugin>";
		registry.addContribution(new ByteArrayInputStream(domains.getBytes(StandardCharsets.UTF_8)),
				ContributorFactorySimple.createContributor("domain.test"), false, "domain.test", null, "arena.test.registry");

		ISessionProvider provider = DataDomainHelper.getSessionProvider("helper.domain");
		assertInstanceOf(TestSessionProvider.class, provider);
		assertSame(provider, DataDomainHelper.getSessionProvider("helper.domain"));
		assertNull(DataDomainHelper.getSessionProvider("no.such.domain"));
	}
}
