package ae.galdetor.arena.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ae.galdetor.arena.server.startup.ArenaServerStartup;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IRegistryChangeListener;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.equinox.app.IApplication;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The application as Equinox runs it: the startup members registered on
 * ae.galdetor.arena.server.startup are created and started in priority order, and the server loop
 * ends with the code that stop or restart asks for.
 */
class ArenaServerApplicationTest {

	static final List<String> calls = new CopyOnWriteArrayList<String>();

	public abstract static class Recording extends ArenaServerStartup {
		@Override
		public void start() {
			calls.add("start:" + getPriority());
		}

		@Override
		public void postStart() {
			calls.add("post:" + getPriority());
		}
	}

	public static class First extends Recording {
	}

	public static class Never extends Recording {
	}

	public static class Second extends Recording {
	}

	public static class Third extends Recording {
	}

	@BeforeAll
	static void registry() throws Exception {
		System.setProperty("osgi.install.area", "file:" + new File("").getAbsolutePath() + "/");
		new ArenaServerPlugin();
		TestParts.join("038_server");
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><plugin><extension point=\"ae.galdetor.arena.server.startup\">");
		// listed out of order: the server orders them
		for (Object[] m : new Object[][] { { Third.class, 3 }, { Never.class, 0 }, { Second.class, 2 }, { First.class, 1 } }) {
			xml.append("<startup class=\"").append(((Class<?>) m[0]).getName()).append("\" priority=\"").append(m[1]).append("\"/>");
		}
		TestParts.contribute("startup.test", xml.append("</extension></plugin>").toString());
	}

	private Object run(boolean restart) throws Exception {
		calls.clear();
		ArenaServerApplication app = new ArenaServerApplication();
		ExecutorService ex = Executors.newSingleThreadExecutor();
		Future<Object> result = ex.submit(() -> app.start(null));
		while (calls.size() < 7) {
			Thread.sleep(50);
		}
		if (restart) {
			app.restartArenaServer();
		} else {
			app.stopArenaServer();
		}
		try {
			return result.get(15, TimeUnit.SECONDS);
		} finally {
			ex.shutdownNow();
		}
	}

	@Test
	void membersStartInPriorityOrderAndStopEndsWithExitOk() throws Exception {
		assertEquals(IApplication.EXIT_OK, run(false));
		// 1 at once, then 2 and 3 (0 never), then postStart for all of them in order
		assertEquals(Arrays.asList("start:1", "start:2", "start:3", "post:0", "post:1", "post:2", "post:3"), calls);
	}

	@Test
	void restartEndsWithExitRestart() throws Exception {
		assertEquals(IApplication.EXIT_RESTART, run(true));
	}

	@Test
	void membersOfAPluginAddedAtRuntimeStartAndRemovingItStartsNone() throws Exception {
		IExtensionRegistry registry = RegistryFactory.getRegistry();
		ArenaServerRegistryChangeListener listener = new ArenaServerRegistryChangeListener();
		Semaphore changes = new Semaphore(0);
		IRegistryChangeListener seen = event -> changes.release();
		registry.addRegistryChangeListener(listener, "ae.galdetor.arena.server");
		registry.addRegistryChangeListener(seen, "ae.galdetor.arena.server");
		try {
			calls.clear();
			TestParts.contribute("startup.added", "<?xml version=\"1.0\"?><plugin><extension point=\"ae.galdetor.arena.server.startup\"><startup class=\""
					+ Second.class.getName() + "\" priority=\"2\"/><startup class=\"" + First.class.getName() + "\" priority=\"1\"/></extension></plugin>");
			changes.tryAcquire(10, TimeUnit.SECONDS);
			// as at the server's start: 1 at once, then 2, then postStart
			assertEquals(Arrays.asList("start:1", "start:2", "post:1", "post:2"), calls);
			calls.clear();
			for (IExtension extension : registry.getExtensions(ContributorFactorySimple.createContributor("startup.added"))) {
				registry.removeExtension(extension, "arena.test.registry");
			}
			changes.tryAcquire(10, TimeUnit.SECONDS);
			assertEquals(Arrays.asList(), calls);
		} finally {
			registry.removeRegistryChangeListener(seen);
			registry.removeRegistryChangeListener(listener);
		}
	}
}
