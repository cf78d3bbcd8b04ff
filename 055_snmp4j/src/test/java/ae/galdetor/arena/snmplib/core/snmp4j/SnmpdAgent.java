package ae.galdetor.arena.snmplib.core.snmp4j;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The snmpd test device: started through .ci/snmpd-start (port 1161 on 127.0.0.1, 127.0.0.2, ::1).
 */
public class SnmpdAgent {

	public static final int PORT = 1161;

	public static File projectRoot() {
		File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
		while (dir != null && !new File(dir, ".ci/snmpd-start").isFile())
			dir = dir.getParentFile();
		if (dir == null)
			throw new IllegalStateException(".ci/snmpd-start not found above " + System.getProperty("user.dir"));
		return dir;
	}

	public static void ensureRunning() throws Exception {
		run("bash", new File(projectRoot(), ".ci/snmpd-start").getPath());
	}

	/** runs a command of the snmp tools, failing on a non-zero exit */
	public static void run(String... command) throws Exception {
		Process p = new ProcessBuilder(command).inheritIO().start();
		if (!p.waitFor(120, TimeUnit.SECONDS) || p.exitValue() != 0)
			throw new IllegalStateException(String.join(" ", command) + " failed");
	}
}
