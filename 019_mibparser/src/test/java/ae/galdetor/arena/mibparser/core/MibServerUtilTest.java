package ae.galdetor.arena.mibparser.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.trap.node.TrapNode;
import ae.galdetor.arena.common.trap.node.TrapNodeOperation;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Trap nodes from the mibs folder of bundle ae.galdetor.arena.mib and from user.dir/trapd.
 */
public class MibServerUtilTest {

	static final String CUSTOM = "trapd" + File.separator + "ARENA-TEST-CUSTOM-MIB.mib";
	static final String PORT_DOWN = ".1.3.6.1.4.1.259.99.0.1";
	static final String PORT_UP = ".1.3.6.1.4.1.259.99.0.2";

	final File trapd = new File(System.getProperty("user.dir"), "trapd");
	MibServerUtil util;

	/** the bundle's mibs folder, as the installed ae.galdetor.arena.mib bundle has it */
	static class BundleFolderMibServerUtil extends MibServerUtil {
		protected String getMibFolderPath() {
			File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
			while (!new File(dir, "019_mibparser").isDirectory())
				dir = dir.getParentFile();
			return new File(dir, "019_mibparser/mib/mibs").getPath();
		}
	}

	static String customMib(boolean withPortUp) {
		return "ARENA-TEST-CUSTOM-MIB DEFINITIONS ::= BEGIN\n"
				+ "IMPORTS NOTIFICATION-TYPE, enterprises FROM SNMPv2-SMI;\n"
				+ "arenaTest OBJECT IDENTIFIER ::= { enterprises 259 99 }\n"
				+ "arenaTestTraps OBJECT IDENTIFIER ::= { arenaTest 0 }\n"
				+ "arenaPortDown NOTIFICATION-TYPE\n STATUS current\n DESCRIPTION \"A port went down.\"\n"
				+ " ::= { arenaTestTraps 1 }\n"
				+ (withPortUp ? "arenaPortUp NOTIFICATION-TYPE\n STATUS current\n DESCRIPTION \"A port came up.\"\n"
						+ " ::= { arenaTestTraps 2 }\n" : "")
				+ "END\n";
	}

	@BeforeEach
	void init() throws Exception {
		trapd.mkdirs();
		util = new BundleFolderMibServerUtil();
		assertEquals(List.of(), util.initMibTree());
	}

	@AfterEach
	void clean() {
		for (File f : trapd.listFiles())
			f.delete();
	}

	@Test
	void buildsTrapNodesOfTheBundleMibs() {
		TrapNode linkDown = util.getTrapNode().get(".1.3.6.1.6.3.1.1.5.3");
		assertEquals("Link Down", linkDown.getDescription());
		assertEquals(2, linkDown.getGeneric());
		assertEquals("ARENA-GENERIC-TRAP-MIB", linkDown.getModuleName());
		assertFalse(linkDown.isCustomTrap());
		assertEquals(6, util.getTrapNode().size());
	}

	@Test
	@SuppressWarnings("unchecked")
	void addsUpdatesAndRemovesACustomMib() throws Exception {
		// two files of one list, both saved before each is added; the second refers to the first
		String ref = "trapd" + File.separator + "ARENA-TEST-REF-MIB.mib";
		Files.writeString(new File(trapd, "ARENA-TEST-CUSTOM-MIB.mib").toPath(), customMib(false));
		Files.writeString(new File(ref).toPath(), "ARENA-TEST-REF-MIB DEFINITIONS ::= BEGIN\n"
				+ "IMPORTS NOTIFICATION-TYPE FROM SNMPv2-SMI arenaTest FROM ARENA-TEST-CUSTOM-MIB;\n"
				+ "arenaRefTrap NOTIFICATION-TYPE\n STATUS current\n DESCRIPTION \"r\"\n ::= { arenaTest 9 }\nEND\n");
		List<Object> added = util.addCustomTrap(CUSTOM);
		util.addCustomTrap(ref);
		assertTrue(new File(ref).exists());
		TrapNode portDown = ((Map<String, TrapNode>) added.get(0)).get(PORT_DOWN);
		assertEquals("Arena Port Down", portDown.getDescription());
		assertEquals(6, portDown.getGeneric());
		assertTrue(portDown.isCustomTrap());

		String upload = "trapd" + File.separator + "tempMibFile.mib";
		Files.writeString(new File(upload).toPath(), customMib(true));
		assertEquals(List.of("This module is not internal MIB\nPlease use Customize Traps to add/update the module"),
				util.updateMibfile(upload, false));
		Files.writeString(new File(upload).toPath(), customMib(true));
		List<Object> updated = util.updateMibfile(upload, true);
		TrapNodeOperation removed = (TrapNodeOperation) updated.get(0);
		TrapNodeOperation renewed = (TrapNodeOperation) updated.get(1);
		assertEquals("D", removed.getOperation());
		assertEquals(List.of(PORT_DOWN), List.copyOf(removed.getTrapNodeMap().keySet()));
		assertEquals("U", renewed.getOperation());
		assertTrue(renewed.getTrapNodeMap().containsKey(PORT_UP));
		assertFalse(new File(upload).exists());
		assertTrue(Files.readString(new File(trapd, "ARENA-TEST-CUSTOM-MIB.mib").toPath()).contains("arenaPortUp"));

		// a custom MIB that only another custom MIB refers to is removed, with its trap nodes (and the other's)
		assertTrue(util.getTrapNode().containsKey(".1.3.6.1.4.1.259.99.9"));
		List<Object> removedMib = util.removeCustomTrap(CUSTOM);
		assertTrue(((Map<String, TrapNode>) removedMib.get(0)).keySet().containsAll(List.of(PORT_DOWN, PORT_UP)));
		assertFalse(new File(CUSTOM).exists());
		assertFalse(util.getTrapNode().containsKey(PORT_DOWN));
		assertFalse(util.getTrapNode().containsKey(".1.3.6.1.4.1.259.99.9"));
	}

	@Test
	void aMibEndingInACommentWithoutNewlineIsScannedToItsEnd() throws Exception {
		// no IMPORTS: the scan for them reads the whole file
		Files.writeString(new File(CUSTOM).toPath(), "ARENA-TEST-CUSTOM-MIB DEFINITIONS ::= BEGIN\n"
				+ "arenaTest OBJECT IDENTIFIER ::= { iso 3 99 }\nEND\n-- end of ARENA-TEST-CUSTOM-MIB");
		List<Object> added = assertTimeoutPreemptively(Duration.ofSeconds(20), () -> util.addCustomTrap(CUSTOM));
		assertTrue(added.toString().contains("ARENA-TEST-CUSTOM-MIB.mib"));
	}
}
