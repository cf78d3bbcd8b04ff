/*
 * Writes MAC access lists, interface bindings and MAC masks to a network device, and reads them
 * back. ACL entries and bindings are sent as nested maps wrapped in ApplyACLConfigurationEvent
 * objects, which an ApplyACLConfigurationHandler processes synchronously, and sendEvent turns any
 * failure into a ConfModelException. Masks are written and read directly over SNMP through an
 * ISnmpHelper. Each mask row is created in create-and-wait, set, activate order and removed by
 * setting its status column to the destroy value. Reading walks SNMP tables page by page and
 * rebuilds model objects, decoding ACL names from row OIDs.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.acl;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.MacAcEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.MacAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.MacAclMask;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.MacExtndAcEntry;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.accton.DslProfile;
import ae.galdetor.arena.configurationManager.event.internal.ApplyACLConfigurationEvent;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.ApplyACLConfigurationHandler;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpPage;
import ae.galdetor.arena.snmplib.core.ISnmpPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPage;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class MacAclDeviceConfiguration {

	/**
	 * Single shared instance; the constructor is private, so callers go through this field.
	 */
	public static MacAclDeviceConfiguration INSTANCE = new MacAclDeviceConfiguration();

	private MacAclDeviceConfiguration() {

	}

	/**
	 * Ingress mask table entry. The column OIDs below are this prefix plus a column number from 3
	 * to 8. The _PLUS_DOT forms end in a dot so a row index can be appended directly; for example,
	 * the status prefix plus 8 names row 8's status.
	 */
	private static String aclIngressMacMaskEntry = ".1.3.6.1.4.1.259.6.19.1.1.17.7.6.1";
	private static String aclIngressMacMaskStatus = ".1.3.6.1.4.1.259.6.19.1.1.17.7.6.1.8";
	private static String aclIngressMacMaskStatus_PLUS_DOT = aclIngressMacMaskStatus + ".";
	private static String aclIngressMacMaskIsEnablePktformat_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.6.1.7.";
	private static String aclIngressMacMaskEtherTypeBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.6.1.6.";
	private static String aclIngressMacMaskVidBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.6.1.5.";
	private static String aclIngressMacMaskDestMacAddrBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.6.1.4.";
	private static String aclIngressMacMaskSourceMacAddrBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.6.1.3.";

	/**
	 * Egress counterpart of the ingress mask OIDs, laid out the same way so the egress builder
	 * mirrors the ingress one.
	 */
	private static String aclEgressMacMaskEntry = ".1.3.6.1.4.1.259.6.19.1.1.17.7.7.1";
	private static String aclEgressMacMaskStatus = ".1.3.6.1.4.1.259.6.19.1.1.17.7.7.1.8";
	private static String aclEgressMacMaskStatus_PLUS_DOT = aclEgressMacMaskStatus + ".";
	private static String aclEgressMacMaskIsEnablePktformat_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.7.1.7.";
	private static String aclEgressMacMaskEtherTypeBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.7.1.6.";
	private static String aclEgressMacMaskVidBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.7.1.5.";
	private static String aclEgressMacMaskDestMacAddrBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.7.1.4.";
	private static String aclEgressMacMaskSourceMacAddrBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.7.1.3.";

	/**
	 * Entry of the MAC ACE table read by retrieveMacAclEntries. The dotted form is stripped from
	 * value OIDs, leaving only the index components that carry the ACL name.
	 */
	private static String aclMacAceEntry = ".1.3.6.1.4.1.259.6.19.1.1.17.7.2.1";
	private static String aclMacAceEntry_PLUS_DOT = aclMacAceEntry + ".";

	/**
	 * Row status values written to status columns: a row is created with CREATE_AND_WAIT, filled,
	 * then set to ACTIVATE, and removed with DESTORY.
	 */
	private static final int CREATE_AND_WAIT = 5;

	private static final int ACTIVATE = 1;

	private static final int DESTORY = 6;

	/**
	 * Operator value put next to a VID or EtherType value in setParams.
	 */
	private static final int EQUALS = 2;

	/**
	 * ENABLE is the string written over SNMP to enable packet format on a mask. ENABLE_FLAG is the
	 * int compared against values read back and against an entry's packet format.
	 */
	private static final String ENABLE = "1";

	private static final int ENABLE_FLAG = 1;

	/**
	 * Creates one device row per entry, numbered from 1 in list order. For each index it sends
	 * three synchronous events in turn: create-and-wait, set columns, activate. A failure thrown
	 * by sendEvent stops the loop, so rows for earlier entries stay on the device. A null or empty
	 * entry list fails the Assert before anything is sent.
	 */
	public boolean createMacAcl(String ipAddress, MacAcl acl) throws ConfModelException {
		boolean result = false;
		List<MacAcEntry> entries = acl.getMacAcEntries();
		Assert.isLegal(entries != null && !entries.isEmpty(), " could not be null or empty");
		int idx = 1;
		// One handler is reused for every event of this call.
		ApplyACLConfigurationHandler h = new ApplyACLConfigurationHandler();
		for (MacAcEntry macEntry : entries) {
			Map<Integer, Object> createAndWait = changeEntryStatus(acl, idx, CREATE_AND_WAIT);
			Map<Integer, Object> setParamsMap = createSetACLValuesMap(acl, macEntry, idx);
			Map<Integer, Object> activateMap = changeEntryStatus(acl, idx, ACTIVATE);
			ApplyACLConfigurationEvent event = new ApplyACLConfigurationEvent(ipAddress, createAndWait);
			sendEvent(event, h);
			ApplyACLConfigurationEvent setParamsEvent = new ApplyACLConfigurationEvent(ipAddress, setParamsMap);
			sendEvent(setParamsEvent, h);
			ApplyACLConfigurationEvent activateEvent = new ApplyACLConfigurationEvent(ipAddress, activateMap);
			sendEvent(activateEvent, h);
			idx++;
		}
		return result;
	}

	/**
	 * Destroys rows 1 to entries.size() of the named ACL, matching the numbering createMacAcl
	 * uses. Only the count of entries matters, not their contents; for example, three entries send
	 * DESTORY for indices 1, 2 and 3.
	 */
	public boolean deleteIpAcl(String ipAddress, MacAcl acl) throws Exception {
		boolean result = false;
		List<MacAcEntry> entries = acl.getMacAcEntries();
		Assert.isLegal(entries != null && !entries.isEmpty(), " could not be null or empty");

		ApplyACLConfigurationHandler h = new ApplyACLConfigurationHandler();
		for (int idx = 1; idx <= entries.size(); idx++) {
			Map<Integer, Object> destroyMap = changeEntryStatus(acl, idx, DESTORY);
			ApplyACLConfigurationEvent event = new ApplyACLConfigurationEvent(ipAddress, destroyMap);
			sendEvent(event, h);
		}

		return result;
	}

	/**
	 * Builds the set-columns payload. Under key 300 it holds the instance generated from the ACL
	 * name and, under the index as a string, an ordered map of column names to values filled by
	 * setParams. For idx 2 this gives {INSTANCE: instance, "2": {aclMacAceAction: ..., ...}}.
	 */
	private Map<Integer, Object> createSetACLValuesMap(MacAcl acl, MacAcEntry ipEntry, int idx) {
		HashMap<Integer, Object> setParamsMap = new HashMap<Integer, Object>(1);
		Map<String, Object> setValues = new HashMap<String, Object>(2);
		setValues.put(DDEConstants.INSTANCE, DslProfile.generateInstance(acl.getAclName()));
		Map<String, Object> entryMap = null;
		setValues.put(String.valueOf(idx), entryMap = new LinkedHashMap<String, Object>(4));
		setParams(ipEntry, entryMap);
		setParamsMap.put(300, setValues);
		return setParamsMap;
	}

	/**
	 * Adds only the columns that carry a restriction. The cast means an entry that is not a
	 * MacExtndAcEntry throws ClassCastException.
	 */
	private void setParams(MacAcEntry macEntry, Map<String, Object> entryMap) {
		entryMap.put("aclMacAceAction", macEntry.getAclAction());
		MacExtndAcEntry macExEntry = (MacExtndAcEntry) macEntry;
		// A VID bitmask of 4095 or 0 is left out; any other value is sent with the EQUALS
		// operator.
		if (4095 != macExEntry.getVlanIdBitmask().intValue()
				&& macExEntry.getVlanIdBitmask().intValue() != 0) {
			entryMap.put("aclMacAceVidBitmask", macExEntry.getVlanIdBitmask());
			entryMap.put("aclMacAceVidOp", EQUALS);
		}
		// A non-zero VLAN id operator value is sent as the minimum VID, also with EQUALS, which
		// overwrites the same operator key if the bitmask branch already set it.
		if (macExEntry.getVlanIdOperator().intValue() != 0) {
			entryMap.put("aclMacAceMinVid", macExEntry.getVlanIdOperator());
			entryMap.put("aclMacAceVidOp", EQUALS);
		}

		// Same rule as the VID bitmask, with 65535 and 0 left out.
		if (65535 != macExEntry.getEthernetTypeBitmask().intValue()
				&& macExEntry.getEthernetTypeBitmask().intValue() != 0) {
			entryMap.put("aclMacAceEtherTypeBitmask", macExEntry.getEthernetTypeBitmask());
			entryMap.put("aclMacAceEtherTypeOp", EQUALS);
		}

		// Address and bitmask are sent together, both packed by convertToHexCodes, unless the
		// bitmask string is twelve zeros. The dest check below follows the same rule.
		if (!"000000000000".equals(macExEntry.getAclMacAceSourceMacAddrBitmask())) {
			entryMap.put("aclMacAceSourceMacAddrBitmask",
					convertToHexCodes(macExEntry.getAclMacAceSourceMacAddrBitmask()));
			entryMap.put("aclMacAceSourceMacAddr",
					convertToHexCodes(macExEntry.getAclMacAceSourceMacAddr()));
		}
		if (!"000000000000".equals(macExEntry.getAclMacAceDestMacAddrBitmask())) {
			entryMap.put("aclMacAceDestMacAddrBitmask",
					convertToHexCodes(macExEntry.getAclMacAceDestMacAddrBitmask()));
			entryMap.put("aclMacAceDestMacAddr", convertToHexCodes(macExEntry.getAclMacAceDestMacAddr()));
		}
		// Packet format is sent only when it is neither 0 nor ENABLE_FLAG.
		if (ENABLE_FLAG != macExEntry.getAclMacAcePktformat().intValue()
				&& macExEntry.getAclMacAcePktformat().intValue() != 0) {
			entryMap.put("aclMacAcePktformat", macExEntry.getAclMacAcePktformat());
		}

	}

	/**
	 * Packs a hex string into one char per digit pair; for example, "0A1B" becomes the chars with
	 * codes 0x0A and 0x1B. The loop bound comes from the byte count, so the string must hold an
	 * even number of ASCII hex digits. An odd count makes charAt(i + 1) throw
	 * StringIndexOutOfBoundsException, and a non-hex pair makes parseInt throw
	 * NumberFormatException.
	 */
	private String convertToHexCodes(String mac) {
		byte[] numbers = mac.getBytes();
		StringBuilder buf = new StringBuilder(numbers.length);
		StringBuilder oneByte = new StringBuilder(2);
		oneByte.setLength(2);
		for (int i = 0; i < numbers.length; i += 2) {
			oneByte.setCharAt(0, mac.charAt(i));
			oneByte.setCharAt(1, mac.charAt(i + 1));
			buf.append((char) Integer.parseInt(oneByte.toString(), 16));
		}
		return buf.toString();
	}

	/**
	 * Builds a status change for one row: under key 300, an ordered map of instance, ACL_IDX and
	 * the new aclMacAceStatus value. The same builder serves create-and-wait, activate and
	 * destroy.
	 */
	private Map<Integer, Object> changeEntryStatus(MacAcl acl, int idx, int entryStatus) {

		LinkedHashMap<String, Object> changeEntryStatusMap = new LinkedHashMap<String, Object>(4);
		changeEntryStatusMap.put(DDEConstants.INSTANCE, DslProfile.generateInstance(acl.getAclName()));
		changeEntryStatusMap.put("ACL_IDX", idx);
		changeEntryStatusMap.put("aclMacAceStatus", entryStatus);
		HashMap<Integer, Object> mainMap = new HashMap<Integer, Object>(1);
		mainMap.put(300, changeEntryStatusMap);
		return mainMap;
	}

	/**
	 * Runs the event through the handler, then checks for an exception the handler stored on the
	 * event, because failures come back on the event rather than being thrown. ConfModelException
	 * is rethrown as is, SnmpException is wrapped as the cause, and any other exception is wrapped
	 * with only its message.
	 */
	private void sendEvent(ApplyACLConfigurationEvent event, ApplyACLConfigurationHandler h)
			throws ConfModelException {
		h.handleSynchronousEvent(event);

		try {
			if (event.getException() != null) {
				throw event.getException();
			}
		} catch (ConfModelException e1) {
			throw e1;
		} catch (SnmpException e) {
			throw new ConfModelException("could not configure the device " + event.getIpAddress(), e);
		} catch (Exception e) {
			throw new ConfModelException("could not configure the device " + event.getIpAddress()
					+ ", main problem " + e.getMessage());
		}
	}

	/**
	 * Binds the listed interfaces to this ACL in the ingress or egress direction.
	 */
	public void bindInterfaces(String ipAddress, MacAcl acl, Number[] ifIdx, boolean isInAcl) throws ConfModelException {
		bindInterfaceToAcl(ipAddress, acl.getAclName(), ifIdx, isInAcl);
	}

	/**
	 * Sends one event whose map names the ACL under both INSTANCE and the direction key, using the
	 * ingress key when isInAcl is true. The whole interface index array goes under PORT, so all
	 * interfaces travel in a single request.
	 */
	private void bindInterfaceToAcl(String ipAddress, String aclName, Number[] ifIdx, boolean isInAcl)
			throws ConfModelException {
		LinkedHashMap<String, Object> binding = new LinkedHashMap<String, Object>(4);
		binding.put(DDEConstants.INSTANCE, aclName);
		String key = isInAcl ? "aclAclGroupIngressMacAcl" : "aclAclGroupEgressMacAcl";
		binding.put(key, aclName);
		binding.put(DDEConstants.PORT, ifIdx);
		HashMap<Integer, Object> mainMap = new HashMap<Integer, Object>(1);
		mainMap.put(300, binding);
		ApplyACLConfigurationHandler h = new ApplyACLConfigurationHandler();
		sendEvent(new ApplyACLConfigurationEvent(ipAddress, mainMap), h);
	}

	/**
	 * Goes through the same binding path, with an empty string as the ACL name for both INSTANCE
	 * and the direction key.
	 */
	public void unbindInterfaces(String ipAddress, Number[] ifIdx, boolean isInAcl) throws ConfModelException {
		bindInterfaceToAcl(ipAddress, "", ifIdx, isInAcl);
	}

	/**
	 * Adds the mask as a new row just after the current last row index of the ingress or egress
	 * table; the helper is created with a 3000 timeout. The create-and-wait value is set alone,
	 * then all middle columns in one request, then the activate value alone. On SnmpException, if
	 * an index was computed, the row status is set to DESTORY to remove the partial row. A
	 * rollback failure is only logged, and the original error is rethrown as ConfModelException.
	 */
	public void createMask(String ipAddress, MacAclMask mask) throws ConfModelException {
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		// Stays -1 if getLastIndex fails, so the rollback check below skips destroying a row whose
		// index was never computed.
		int index = -1;
		try {
			index = getLastIndex(helper, mask.isIngress()) + 1;
			List<ISnmpValue> values;
			if (mask.isIngress()) {
				values = generateIngressSnmpValues(mask, index);

			} else {
				values = generateEgressSnmpValues(mask, index);
			}

			helper.set(values.get(0));

			// Copy without the first and last values, leaving the columns between create-and-wait
			// and activate: five values with packet format enabled, otherwise four.
			ArrayList<ISnmpValue> tmp = new ArrayList<ISnmpValue>(values);
			tmp.remove(0);
			tmp.remove(tmp.size() - 1);
			ISnmpValue[] middleValues = tmp.toArray(new ISnmpValue[tmp.size()]);

			helper.set(middleValues);
			helper.set(values.get(values.size() - 1));
		} catch (SnmpException e) {

			try {
				// The values are regenerated for the same index, and the last one, the status
				// column, is reused with DESTORY in place of ACTIVATE. A failure while
				// regenerating is caught and logged like a failed set.
				if (index > 0) {
					List<ISnmpValue> values;
					if (mask.isIngress()) {
						values = generateIngressSnmpValues(mask, index);

					} else {
						values = generateEgressSnmpValues(mask, index);
					}
					ISnmpValue value = values.get(values.size() - 1);

					value.setValue(String.valueOf(DESTORY));
					helper.set(value);
				}
			} catch (SnmpException e1) {
				ServerLog.LOG.error("could not roll back while clearing mask creation", e1);
			}
			throw new ConfModelException("could not configure the device " + ipAddress, e);

		}

	}

	/**
	 * Returns the highest row index by walking the status column page by page and parsing the
	 * index from the OID of each page's last value. For example, a last OID of the status prefix
	 * plus ".7" gives 7, so createMask uses 8. An empty table gives 0, and the walk stops at the
	 * first empty page.
	 */
	private int getLastIndex(ISnmpHelper helper, boolean isIngress) throws SnmpTimedoutException, SnmpException {
		String oid;
		if (isIngress) {
			oid = aclIngressMacMaskStatus;
		} else {

			oid = aclEgressMacMaskStatus;
		}
		ISnmpPageIterator pageIterator = helper.getColumnInTable(new SnmpOid(oid));
		// The dot is appended so replace strips the prefix together with its separator, leaving
		// only the index digits.
		oid += '.';
		int index = 0;
		while (pageIterator.hasNext()) {
			ISnmpPage resultPage = pageIterator.next();
			List<ISnmpValue> values = resultPage.getSnmpValues();
			if (values.isEmpty()) {
				break;
			}
			index = Integer.parseInt(values.get(values.size() - 1).getOid().getOidString().replace(oid, ""));
		}
		return index;
	}

	/**
	 * Builds the egress row values in the order createMask depends on: create-and-wait status
	 * first, then source and dest bitmasks packed by convertToHexCodes, then VID and EtherType
	 * bitmasks, then the packet-format enable if requested, and activate status last.
	 */
	private List<ISnmpValue> generateEgressSnmpValues(MacAclMask mask, int index) throws SnmpException {
		List<ISnmpValue> values = new ArrayList<ISnmpValue>(12);

		values.add(SnmpElementFactory.getInstance().createSnmpValue(
				new SnmpOid(aclEgressMacMaskStatus_PLUS_DOT + index), (byte) 2,
				Integer.valueOf(CREATE_AND_WAIT)));

		values.add(SnmpElementFactory.getInstance().createSnmpValue(
				new SnmpOid(aclEgressMacMaskSourceMacAddrBitmask_PLUS_DOT + index),
				(byte) 4, convertToHexCodes(mask.getAclMacAceSourceMacAddrBitmask())));

		values.add(SnmpElementFactory.getInstance().createSnmpValue(
				new SnmpOid(aclEgressMacMaskDestMacAddrBitmask_PLUS_DOT + index),
				(byte) 4, convertToHexCodes(mask.getAclMacAceDestMacAddrBitmask())));

		values.add(SnmpElementFactory.getInstance().createSnmpValue(
				new SnmpOid(aclEgressMacMaskVidBitmask_PLUS_DOT + index), (byte) 2,
				Integer.valueOf(mask.getAclMacAceVidBitmask())));

		values.add(SnmpElementFactory.getInstance().createSnmpValue(
				new SnmpOid(aclEgressMacMaskEtherTypeBitmask_PLUS_DOT + index), (byte) 2,
				Integer.valueOf(mask.getAclMacAceEtherTypeBitmask())));
		// The packet-format column is written only when enabled; otherwise it is not set at all.
		if (mask.isPktFormatMaskEnabled()) {
			values.add(SnmpElementFactory.getInstance().createSnmpValue(
					new SnmpOid(aclEgressMacMaskIsEnablePktformat_PLUS_DOT + index), (byte) 2, ENABLE));

		}

		values.add(SnmpElementFactory.getInstance().createSnmpValue(
				new SnmpOid(aclEgressMacMaskStatus_PLUS_DOT + index), (byte) 2,
				Integer.valueOf(ACTIVATE)));
		return values;
	}

	/**
	 * Same list as generateEgressSnmpValues but under the ingress OIDs. Both must keep this order,
	 * since createMask and its rollback pick values by position.
	 */
	private List<ISnmpValue> generateIngressSnmpValues(MacAclMask mask, int index) throws SnmpException {
		List<ISnmpValue> values = new ArrayList<ISnmpValue>(12);

		values.add(SnmpElementFactory.getInstance().createSnmpValue(
				new SnmpOid(aclIngressMacMaskStatus_PLUS_DOT + index), (byte) 2,
				Integer.valueOf(CREATE_AND_WAIT)));

		values.add(SnmpElementFactory.getInstance().createSnmpValue(
				new SnmpOid(aclIngressMacMaskSourceMacAddrBitmask_PLUS_DOT + index),
				(byte) 4, convertToHexCodes(mask.getAclMacAceSourceMacAddrBitmask())));

		values.add(SnmpElementFactory.getInstance().createSnmpValue(
				new SnmpOid(aclIngressMacMaskDestMacAddrBitmask_PLUS_DOT + index),
				(byte) 4, convertToHexCodes(mask.getAclMacAceDestMacAddrBitmask())));

		values.add(SnmpElementFactory.getInstance().createSnmpValue(
				new SnmpOid(aclIngressMacMaskVidBitmask_PLUS_DOT + index), (byte) 2,
				Integer.valueOf(mask.getAclMacAceVidBitmask())));

		values.add(SnmpElementFactory.getInstance().createSnmpValue(
				new SnmpOid(aclIngressMacMaskEtherTypeBitmask_PLUS_DOT + index), (byte) 2,
				Integer.valueOf(mask.getAclMacAceEtherTypeBitmask())));
		if (mask.isPktFormatMaskEnabled()) {
			values.add(SnmpElementFactory.getInstance().createSnmpValue(
					new SnmpOid(aclIngressMacMaskIsEnablePktformat_PLUS_DOT + index), (byte) 2, ENABLE));

		}

		values.add(SnmpElementFactory.getInstance().createSnmpValue(
				new SnmpOid(aclIngressMacMaskStatus_PLUS_DOT + index), (byte) 2,
				Integer.valueOf(ACTIVATE)));
		return values;
	}

	/**
	 * Removes the device row whose columns equal the given mask. The mask's bitmask strings are
	 * uppercased for the comparison, because extractMask uppercases what it reads, and are
	 * restored in finally whether the search succeeds or fails. Columns 3 to 8 cover the five mask
	 * columns and the status column.
	 */
	public void destroyMask(String ipAddress, MacAclMask mask) throws ConfModelException {
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);

		String srcMac = mask.getAclMacAceSourceMacAddrBitmask();
		String dstMac = mask.getAclMacAceDestMacAddrBitmask();
		mask.setAclMacAceSourceMacAddrBitmask(srcMac.toUpperCase());
		mask.setAclMacAceDestMacAddrBitmask(dstMac.toUpperCase());

		int[] cls = { 3, 4, 5, 6, 7, 8 };
		try {
			ISnmpRowPageIterator resultPage;
			if (mask.isIngress()) {
				resultPage = helper.getSubTable(new SnmpOid(aclIngressMacMaskEntry), cls);
			} else {
				resultPage = helper.getSubTable(new SnmpOid(aclEgressMacMaskEntry), cls);
			}

			findAndDestroyMask(mask, resultPage, helper);
		} catch (SnmpException e) {
			throw new ConfModelException("could not configure the device " + ipAddress, e);
		} finally {
			mask.setAclMacAceSourceMacAddrBitmask(srcMac);
			mask.setAclMacAceDestMacAddrBitmask(dstMac);
		}

	}

	/**
	 * Compares each row with the mask using EcoreUtil.equals. Device IPs, id and objectVersion are
	 * copied from the given mask into each extracted one, so only the fields read from the device
	 * can differ. The first matching row has its status column 8 set to DESTORY and the search
	 * ends; if nothing matches, nothing is written.
	 */
	private void findAndDestroyMask(MacAclMask mask, ISnmpRowPageIterator pageIterator, ISnmpHelper helper)
			throws SnmpException {
		while (pageIterator.hasNext()) {
			ISnmpRowPage resultPage = pageIterator.next();
			List<ISnmpRow> rows = resultPage.getSnmpRows();
			for (ISnmpRow snmpRow : rows) {
				MacAclMask mask2 = extractMask(snmpRow, mask.isIngress(), mask.getDeviceIPs(), mask.getId(),
						mask.getObjectVersion());
				if (EcoreUtil.equals(mask, mask2)) {
					ISnmpValue value = snmpRow.getByColumnIndex(8);
					value.setValue(String.valueOf(DESTORY));
					helper.set(value);
					return;
				}
			}

		}

	}

	/**
	 * Builds a mask from one row read with columns 3 to 8: positions 0 to 4 are source bitmask,
	 * dest bitmask, VID bitmask, EtherType bitmask and packet-format flag. Address bitmasks are
	 * uppercased with spaces removed, matching the form destroyMask prepares. The flag is true
	 * only when the read value equals ENABLE_FLAG.
	 */
	private MacAclMask extractMask(ISnmpRow snmpRow, boolean isIngress, EList<String> list, Long id, Long objectVersion) {
		MacAclMask mask = AclFactory.eINSTANCE.createMacAclMask();
		mask.setIngress(isIngress);
		mask.setAclMacAceSourceMacAddrBitmask(snmpRow.get(0).translate().toUpperCase().replace(" ", ""));
		mask.setAclMacAceDestMacAddrBitmask(snmpRow.get(1).translate().toUpperCase().replace(" ", ""));
		mask.setAclMacAceVidBitmask(((Number) snmpRow.get(2).getValue()).intValue());
		mask.setAclMacAceEtherTypeBitmask(((Number) snmpRow.get(3).getValue()).intValue());
		mask.setPktFormatMaskEnabled(ENABLE_FLAG == ((Number) snmpRow.get(4).getValue()).intValue());
		// A null or empty list leaves the new mask's device IPs as created; retrieveMacAclMasks
		// passes null here.
		if (list != null && !list.isEmpty()) {
			mask.getDeviceIPs().addAll(list);

		}
		mask.setId(id);
		mask.setObjectVersion(objectVersion);
		return mask;
	}

	/**
	 * Reads every row of the ingress or egress mask table into masks with no device IPs and null
	 * id and object version, in page order. An empty table gives an empty list.
	 */
	public List<MacAclMask> retrieveMacAclMasks(String ipAddress, boolean ingress) throws ConfModelException {

		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		int[] cls = { 3, 4, 5, 6, 7, 8 };
		try {
			ISnmpRowPageIterator pageIterator;
			if (ingress) {
				pageIterator = helper.getSubTable(new SnmpOid(aclIngressMacMaskEntry), cls);
			} else {
				pageIterator = helper.getSubTable(new SnmpOid(aclEgressMacMaskEntry), cls);
			}
			List<MacAclMask> result = new ArrayList<MacAclMask>();
			while (pageIterator.hasNext()) {
				ISnmpRowPage resultPage = pageIterator.next();
				List<ISnmpRow> rows = resultPage.getSnmpRows();
				for (ISnmpRow snmpRow : rows) {
					MacAclMask mask2 = extractMask(snmpRow, ingress, null, null, null);
					result.add(mask2);
				}

			}
			return result;
		} catch (SnmpException e) {
			throw new ConfModelException("could not retrieve the information from " + ipAddress, e);
		}

	}

	/**
	 * Reads the MAC ACE table and groups active rows into MacAcl objects by the name encoded in
	 * each row's OID. A name that reappears after a different name starts a second MacAcl with the
	 * same name.
	 */
	public List<MacAcl> retrieveMacAclEntries(String ipAddress) throws ConfModelException {

		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		// Requested columns: extractMacAcEntry reads the first nine by position and status column
		// 18 by column index.
		int[] cls = { 4, 5, 6, 7, 8, 9, 12, 13, 15, 17, 18 };
		try {
			ISnmpRowPageIterator pageIterator;
			pageIterator = helper.getSubTable(new SnmpOid(aclMacAceEntry), cls);

			List<MacAcl> result = new ArrayList<MacAcl>();
			String currentIpAclName = null;
			MacAcl acl = null;
			while (pageIterator.hasNext()) {
				ISnmpRowPage resultPage = pageIterator.next();
				List<ISnmpRow> rows = resultPage.getSnmpRows();
				for (ISnmpRow snmpRow : rows) {
					SPair<String, MacAcEntry> ipAcl = extractMacAcEntry(snmpRow);
					if (ipAcl == null) {
						continue;
					}
					// Consecutive rows with the same name go into one MacAcl, also across pages.
					if (ipAcl.first.equals(currentIpAclName)) {
						acl.getMacAcEntries().add(ipAcl.second);
					} else {
						acl = AclFactory.eINSTANCE.createMacAcl();
						currentIpAclName = ipAcl.first;
						acl.setAclName(currentIpAclName);
						acl.getMacAcEntries().add(ipAcl.second);
						result.add(acl);
					}
				}

			}
			return result;
		} catch (SnmpException e) {
			throw new ConfModelException("could not retrieve the information from " + ipAddress, e);
		}

	}

	/**
	 * Returns null for rows whose status is not ENABLE_FLAG; otherwise pairs the ACL name with an
	 * entry built from the row.
	 */
	private SPair<String, MacAcEntry> extractMacAcEntry(ISnmpRow snmpRow) {
		if (!(ENABLE_FLAG == ((Number) snmpRow.getByColumnIndex(18).getValue()).intValue())) {
			return null; // skip rows whose status is not active
		}

		// The name is decoded from the first value's OID. After the table prefix is removed, the
		// first two dotted components and the last are skipped, and each component in between is a
		// character code; for example, a suffix "4.3.65.66.67.1" gives "ABC".
		String name = snmpRow.get(0).getOid().getOidString().replace(aclMacAceEntry_PLUS_DOT, "");
		String[] chars = IPUtil.DOT_PATTERN.split(name);
		StringBuilder result = new StringBuilder(chars.length);
		for (int i = 2; i < chars.length - 1; i++) {
			result.append((char) Integer.parseInt(chars[i]));
		}

		MacExtndAcEntry entry = AclFactory.eINSTANCE.createMacExtndAcEntry();
		// Positions follow the requested column order: 0 action, 1 packet format, 2 to 5 source
		// address, source bitmask, dest address and dest bitmask with spaces removed, and 6 to 8
		// VLAN id bitmask, VLAN id operator and EtherType bitmask.
		entry.setAclAction(((Number) snmpRow.get(0).getValue()).intValue());
		entry.setAclMacAcePktformat(((Number) snmpRow.get(1).getValue()).intValue());
		entry.setAclMacAceSourceMacAddr(snmpRow.get(2).translate().replace(" ", ""));
		entry.setAclMacAceSourceMacAddrBitmask(snmpRow.get(3).translate().replace(" ", ""));
		entry.setAclMacAceDestMacAddr(snmpRow.get(4).translate().replace(" ", ""));
		entry.setAclMacAceDestMacAddrBitmask(snmpRow.get(5).translate().replace(" ", ""));
		entry.setVlanIdBitmask(((Number) snmpRow.get(6).getValue()).intValue());
		entry.setVlanIdOperator(((Number) snmpRow.get(7).getValue()).intValue());
		entry.setEthernetTypeBitmask(((Number) snmpRow.get(8).getValue()).intValue());

		return new SPair<String, MacAcEntry>(result.toString(), entry);
	}

}
