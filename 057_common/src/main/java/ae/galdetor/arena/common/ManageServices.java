package ae.galdetor.arena.common;

/**
 * Stops and starts a service of this machine through the system's service command.
 */
public final class ManageServices {

	private ManageServices() {
	}

	public static void stopService(String name) throws Exception {
		run(name, "stop");
	}

	public static void startService(String name) throws Exception {
		run(name, "start");
	}

	private static void run(String name, String action) throws Exception {
		Process p = new ProcessBuilder("service", name, action).inheritIO().start();
		if (p.waitFor() != 0)
			throw new Exception("service " + name + " " + action + " failed with " + p.exitValue());
	}
}
