package ae.galdetor.arena.server.userManager;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.RegistryFactory;

/** An extension registry outside OSGi (shared by the tests of one JVM), with the given plugin.xml contributions. */
final class TestRegistry {

	private static final String TOKEN = "arena.test.registry";

	static synchronized void contribute(String name, String pluginXml) throws Exception {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry == null) {
			final IExtensionRegistry created = RegistryFactory.createRegistry(null, TOKEN, TOKEN);
			RegistryFactory.setDefaultRegistryProvider(() -> created);
			registry = created;
		}
		if (pluginXml != null) {
			registry.addContribution(new ByteArrayInputStream(pluginXml.getBytes(StandardCharsets.UTF_8)),
					ContributorFactorySimple.createContributor(name), false, name, null, TOKEN);
		}
	}
}
