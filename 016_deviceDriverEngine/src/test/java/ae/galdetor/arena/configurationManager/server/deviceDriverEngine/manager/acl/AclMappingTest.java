package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.acl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclPackage;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.ExtenedAceProtocolOptions;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpExtendedAcEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpExtendedAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.MacExtndAcEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.MacExtndAcl;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.jupiter.api.Test;

/**
 * The SNMP sets the ACL drivers build from the ACL model: each mapping table reads its feature ids
 * from the model classes, so the columns get the entry's values (with the device's sentinels).
 */
public class AclMappingTest {

	private static final String BASE = ".1.3.6.1.4.1.259.6.10.94";

	static class IpProbe extends ECIpAcl {
		Map<String, String> columns(String idx, IpExtendedAcEntry entry) throws Exception {
			List<ISnmpValue> values = new ArrayList<ISnmpValue>();
			generateSnmpValues(idx, entry, extendedNamedAcl, values);
			Map<String, String> result = new HashMap<String, String>();
			for (ISnmpValue v : values)
				result.put(v.getOid().getOidString(), v.getValueAsString());
			return result;
		}
	}

	static class MacProbe extends ECMacAcl {
		Map<String, String> columns(String idx, MacExtndAcEntry entry) throws Exception {
			List<ISnmpValue> values = new ArrayList<ISnmpValue>();
			generateSnmpValues(idx, entry, extendedNamedAcl, values);
			Map<String, String> result = new HashMap<String, String>();
			for (ISnmpValue v : values)
				result.put(v.getOid().getOidString(), v.getValueAsString());
			return result;
		}
	}

	static class DcnMacProbe extends DCNMacAcl {
		Map<String, String> columns(String idx, MacExtndAcl acl, MacExtndAcEntry entry) throws Exception {
			List<ISnmpValue> values = new ArrayList<ISnmpValue>();
			generateSnmpValues(idx, acl, getMappingList(acl), values);
			generateSnmpValues(idx, entry, getMappingList(acl), values);
			Map<String, String> result = new HashMap<String, String>();
			for (ISnmpValue v : values)
				result.put(v.getOid().getOidString(), v.getValueAsString());
			return result;
		}
	}

	static class Ipv6Probe extends ECIpv6Acl {
		Map<String, Object> columns(String idx, EObject entry) throws Exception {
			List<ISnmpValue> values = new ArrayList<ISnmpValue>();
			generateSnmpValues(idx, entry, extendedNamedAcl, values);
			Map<String, Object> result = new HashMap<String, Object>();
			for (ISnmpValue v : values)
				result.put(v.getOid().getOidString(), v.getValue());
			return result;
		}
	}

	/** Deletes through a helper that only records the sets it is given. */
	static class DcnDeleteProbe extends DCNMacAcl {
		final List<ISnmpValue[]> sets = new ArrayList<ISnmpValue[]>();

		@Override
		protected ISnmpHelper createHelper(String deviceIpAddress, boolean snmpV3) {
			return (ISnmpHelper) Proxy.newProxyInstance(ISnmpHelper.class.getClassLoader(), new Class<?>[] { ISnmpHelper.class },
					(proxy, method, args) -> {
						if (method.getName().equals("set") && args[0] instanceof ISnmpValue[])
							sets.add((ISnmpValue[]) args[0]);
						return null;
					});
		}
	}

	private static String col(String table, int column, String idx) {
		return BASE + ".1.16.4." + table + ".1." + column + "." + idx;
	}

	@Test
	public void extendedIpEntryFillsTheIpAceColumns() throws Exception {
		IpProbe acl = new IpProbe();
		acl.init(new SnmpOid(BASE));
		IpExtendedAcEntry entry = AclFactory.eINSTANCE.createIpExtendedAcEntry();
		entry.setAclAction(1);
		entry.setAclIpAceSourceIpAddr("10.1.2.0");
		entry.setAclIpAceSourceIpAddrBitmask("255.255.255.0");
		entry.setAclIpAceDestIpAddr("192.168.1.1");
		entry.setAclIpAceDestIpAddrBitmask("255.255.255.255");
		ExtenedAceProtocolOptions options = AclFactory.eINSTANCE.createExtenedAceProtocolOptions();
		options.setAclIpAceProtocol(6);
		entry.setProtocolOptions(options);

		Map<String, String> cols = acl.columns("7", entry);
		assertEquals("2", cols.get(col("17", 3, "7")), "deny is written as 2");
		assertEquals("10.1.2.0", cols.get(col("17", 4, "7")));
		assertEquals("255.255.255.0", cols.get(col("17", 5, "7")));
		assertEquals("192.168.1.1", cols.get(col("17", 6, "7")));
		assertEquals("6", cols.get(col("17", 8, "7")));
		assertEquals("64", cols.get(col("17", 11, "7")), "an unset dscp is the device's 'any'");
		assertEquals("16", cols.get(col("17", 10, "7")));
		assertEquals("8", cols.get(col("17", 9, "7")));
		assertEquals("2", cols.get(col("17", 12, "7")), "port operators are always sent as 2");
		assertEquals("63", cols.get(col("17", 21, "7")));

		// reading the row back turns the device's sentinels into the model's -1
		assertEquals(-1, acl.adaptValue(entry, AclPackage.eINSTANCE.getIpExtendedAcEntry_AclIpAceDscp(),
				SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(col("17", 11, "7")), (byte) 2, "64")));
		assertEquals(0, acl.adaptValue(entry, AclPackage.eINSTANCE.getAccessEntry_AclAction(),
				SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(col("17", 3, "7")), (byte) 2, "1")));
	}

	@Test
	public void extendedMacEntryFillsTheMacAceColumns() throws Exception {
		MacProbe acl = new MacProbe();
		acl.init(new SnmpOid(BASE));
		MacExtndAcEntry entry = AclFactory.eINSTANCE.createMacExtndAcEntry();
		entry.setAclMacAceSourceMacAddr("00-11-22-33-44-55");
		entry.setAclMacAceSourceMacAddrBitmask("FF-FF-FF-FF-FF-FF");
		entry.setAclMacAceDestMacAddr("00-AA-BB-CC-DD-EE");
		entry.setVlanIdBitmask(-1);

		Map<String, String> cols = acl.columns("3", entry);
		assertEquals("1", cols.get(col("18", 2, "3")), "permit is written as 1");
		assertTrue(cols.containsKey(col("18", 4, "3")));
		assertTrue(cols.containsKey(col("18", 6, "3")));
		assertEquals("4095", cols.get(col("18", 10, "3")), "an unset VLAN mask is the full mask");
		assertEquals("65535", cols.get(col("18", 13, "3")));
	}

	@Test
	public void dcnNumberedMacAclUsesTheNumberedTable() throws Exception {
		MacExtndAcl acl = (MacExtndAcl) AclFactory.eINSTANCE.create(AclPackage.eINSTANCE.getMacExtndAcl());
		acl.setAclName("1100");
		MacExtndAcEntry entry = AclFactory.eINSTANCE.createMacExtndAcEntry();
		entry.setAclMacAceSourceMacAddr("001122334455");
		entry.setAclMacAceSourceMacAddrBitmask("ffffffffffff");
		Map<String, String> cols = new DcnMacProbe().columns("4", acl, entry);
		String table = ".1.3.6.1.4.1.259.8.1.2.100.10.1.3.5.";
		assertEquals("1100", cols.get(table + "1.0.4"));
		assertEquals("1", cols.get(table + "3.0.4"), "the DCN device inverts the action: permit is 1");
		assertEquals("00:11:22:33:44:55", cols.get(table + "5.0.4"));
	}

	@Test
	public void linkLocalIpv6SourceGoesOutAsItsAddressBytes() throws Exception {
		Ipv6Probe acl = new Ipv6Probe();
		acl.init(new SnmpOid(BASE));
		EObject entry = AclFactory.eINSTANCE.create(AclPackage.eINSTANCE.getIpV6StdAcEntry());
		entry.eSet(AclPackage.eINSTANCE.getIpV6StdAcEntry_AclIpV6AceSrcIpAddr(), "fe80::1");
		assertArrayEquals(InetAddress.getByName("fe80::1").getAddress(),
				(byte[]) acl.columns("7", entry).get(col("21", 4, "7")));
	}

	@Test
	public void dcnDeleteRemovesEveryEntryOfTheAcl() throws Exception {
		MacExtndAcl acl = (MacExtndAcl) AclFactory.eINSTANCE.create(AclPackage.eINSTANCE.getMacExtndAcl());
		acl.setAclName("1100");
		for (String mac : new String[] { "001122334455", "00aabbccddee" }) {
			MacExtndAcEntry entry = AclFactory.eINSTANCE.createMacExtndAcEntry();
			entry.setAclMacAceSourceMacAddr(mac);
			acl.getMacAcEntries().add(entry);
		}
		DcnDeleteProbe probe = new DcnDeleteProbe();
		assertTrue(probe.deleteAcl("127.0.0.1", acl));
		assertEquals(2, probe.sets.size(), "one destroy per entry");
		for (ISnmpValue[] set : probe.sets)
			assertEquals("2", set[set.length - 1].getValueAsString(), "the entry's row is destroyed");
	}

	@Test
	public void storedAclLoadsBackAsModelObjects() throws Exception {
		IpExtendedAcl acl = AclFactory.eINSTANCE.createIpExtendedAcl();
		acl.setAclName("web");
		acl.getDeviceIPs().add("10.0.0.5");
		IpExtendedAcEntry entry = AclFactory.eINSTANCE.createIpExtendedAcEntry();
		entry.setAclIpAceSourceIpAddr("10.0.0.0");
		acl.getIpExtAcEntries().add(entry);
		Resource out = new XMIResourceImpl(URI.createURI("acl.xmi"));
		out.getContents().add(acl);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, null);

		Resource in = new XMIResourceImpl(URI.createURI("acl.xmi"));
		in.load(new ByteArrayInputStream(bytes.toByteArray()), null);
		IpExtendedAcl loaded = (IpExtendedAcl) in.getContents().get(0);
		assertEquals("web", loaded.getAclName());
		assertEquals("10.0.0.5", loaded.getDeviceIPs().get(0));
		assertEquals("10.0.0.0", ((IpExtendedAcEntry) loaded.getIpExtAcEntries().get(0)).getAclIpAceSourceIpAddr());
		assertEquals(8, loaded.eClass().getClassifierID());
		assertEquals(AclPackage.eINSTANCE.getIpExtendedAcEntry(), ((IpExtendedAcEntry) loaded.getIpExtAcEntries().get(0)).eClass());
	}
}
