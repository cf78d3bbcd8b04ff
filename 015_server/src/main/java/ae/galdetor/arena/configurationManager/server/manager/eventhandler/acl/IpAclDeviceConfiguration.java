/*
 * Pushes IP ACL entries, interface bindings and ACL masks to a switch, and reads masks and ACL
 * entries back. ACL entries and bindings go as maps under key 300 to a new
 * ApplyACLConfigurationHandler, one synchronous event at a time. Each entry row is moved through
 * create-and-wait, set values, then activate. Masks are written and read directly over SNMP: a
 * free row index comes from walking the status column, each value's OID is a column prefix plus
 * that index, and bitmasks are converted between dotted form and a 32-bit number.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.acl;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.ExtenedAceProtocolOptions;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IPAclMask;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpAcEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpExtendedAcEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpExtendedAcl;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpStandardAcl;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.accton.DslProfile;
import ae.galdetor.arena.configurationManager.event.internal.ApplyACLConfigurationEvent;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.ApplyACLConfigurationHandler;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.core.IpAddressV4;
import ae.galdetor.arena.networkManager.common.util.SCalculateIPRange;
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

/**
 * Stateless apart from static OID strings and constants, so the single instance can be shared;
 * each public call creates its own handler or SNMP helper.
 */
public class IpAclDeviceConfiguration {

	/**
	 * The constructor is private, so callers reach the methods through this field.
	 */
	public static IpAclDeviceConfiguration INSTANCE = new IpAclDeviceConfiguration();
	/**
	 * Ingress mask table entry; the column constants below are this prefix plus columns 3 to 12,
	 * and a cell OID is column prefix plus row index, e.g. the status prefix plus "7" for row 7.
	 */
	private static String aclIngressIpMaskEntry = ".1.3.6.1.4.1.259.6.19.1.1.17.7.4.1";
	private static String aclIngressIpMaskStatus = ".1.3.6.1.4.1.259.6.19.1.1.17.7.4.1.12";
	private static String aclIngressIpMaskStatus_PLUS_DOT = aclIngressIpMaskStatus + ".";
	private static String aclIngressIpMaskControlCodeBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.4.1.11.";
	private static String aclIngressIpMaskDestPortBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.4.1.10.";
	private static String aclIngressIpMaskSourcePortBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.4.1.9.";
	private static String aclIngressIpMaskDestIpAddrBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.4.1.8.";
	private static String aclIngressIpMaskSourceIpAddrBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.4.1.7.";
	private static String aclIngressIpMaskIsEnableProtocol_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.4.1.6.";
	private static String aclIngressIpMaskIsEnablePrecedence_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.4.1.5.";
	private static String aclIngressIpMaskIsEnableDscp_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.4.1.4.";
	private static String aclIngressIpMaskIsEnableTos_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.4.1.3.";

	/**
	 * Egress mask table, laid out like the ingress table but under its own prefix, so the ingress
	 * and egress code paths differ only in which constants they pick.
	 */
	private static String aclEgressIpMaskEntry = ".1.3.6.1.4.1.259.6.19.1.1.17.7.5.1";
	private static String aclEgressIpMaskStatus = ".1.3.6.1.4.1.259.6.19.1.1.17.7.5.1.12";
	private static String aclEgressIpMaskStatus_PLUS_DOT = aclEgressIpMaskStatus + ".";
	private static String aclEgressIpMaskControlCodeBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.5.1.11.";
	private static String aclEgressIpMaskDestPortBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.5.1.10.";
	private static String aclEgressIpMaskSourcePortBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.5.1.9.";
	private static String aclEgressIpMaskDestIpAddrBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.5.1.8.";
	private static String aclEgressIpMaskSourceIpAddrBitmask_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.5.1.7.";
	private static String aclEgressIpMaskIsEnableProtocol_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.5.1.6.";
	private static String aclEgressIpMaskIsEnablePrecedence_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.5.1.5.";
	private static String aclEgressIpMaskIsEnableDscp_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.5.1.4.";
	private static String aclEgressIpMaskIsEnableTos_PLUS_DOT = ".1.3.6.1.4.1.259.6.19.1.1.17.7.5.1.3.";

	/**
	 * Prefix of the IP ACE table read by retrieveIPAclEntries; the PLUS_DOT form is stripped from
	 * cell OIDs to leave the column, name and entry index.
	 */
	private static String aclIpAceEntry = ".1.3.6.1.4.1.259.6.19.1.1.17.7.1.1";
	private static String aclIpAceEntry_PLUS_DOT = aclIpAceEntry + ".";

	/**
	 * Row status codes from the SNMPv2 RowStatus convention: createAndWait, active and destroy;
	 * used both in event maps and in direct SNMP sets.
	 */
	private static final int CREATE_AND_WAIT = 5;
	private static final int ACTIVATE = 1;
	private static final int DESTORY = 6;
	private static final String EMPTY_STRING = "";

	private IpAclDeviceConfiguration() {
		// private constuctor
	}

	/**
	 * Writes every entry of the ACL as device row 1, 2, 3 and so on in list order. If an event
	 * fails, sendEvent throws and the loop stops; rows already sent are not undone here.
	 */
	public boolean createIpAcl(String ipAddress, IpAcl acl) throws ConfModelException {
		boolean result = false;
		List<IpAcEntry> entries;
		// Any IpAcl that is not an IpStandardAcl is cast to IpExtendedAcl, so another subtype
		// fails with ClassCastException.
		if (acl instanceof IpStandardAcl) {
			entries = ((IpStandardAcl) acl).getIpStdAcEntries();
		} else {// extended
			entries = ((IpExtendedAcl) acl).getIpExtAcEntries();
		}
		// Checked before the handler is created, so an empty ACL sends nothing to the device.
		Assert.isLegal(entries != null && !entries.isEmpty(), " could not be null or empty");
		// One-based and tied to list position; deleteIpAcl destroys rows by the same numbering, so
		// both must see the entries in the same order.
		int idx = 1;

		ApplyACLConfigurationHandler handler = new ApplyACLConfigurationHandler();
		ApplyACLConfigurationEvent event;

		// All three maps are built before anything is sent. Sending them in this order means the
		// values are set only after the row exists, and the row is activated only after its values
		// are set.
		for (IpAcEntry ipEntry : entries) {
			// create the entry and wait
			final Map<Integer, Object> createAndWait = changeEntryStatus(acl, idx, CREATE_AND_WAIT);
			// set the params of the entry except the status code
			final Map<Integer, Object> setParamsMap = createSetACLValuesMap(acl, ipEntry, idx);

			// activate the entry
			final Map<Integer, Object> activateMap = changeEntryStatus(acl, idx, ACTIVATE);
			event = new ApplyACLConfigurationEvent(ipAddress, createAndWait);
			sendEvent(event, handler);
			event = new ApplyACLConfigurationEvent(ipAddress, setParamsMap);
			sendEvent(event, handler);
			event = new ApplyACLConfigurationEvent(ipAddress, activateMap);
			sendEvent(event, handler);
			idx++;
		}

		return result;
	}

	public boolean deleteIpAcl(String ipAddress, IpAcl acl) throws ConfModelException {
		boolean result = false;
		List<IpAcEntry> entries;
		if (acl instanceof IpStandardAcl) {
			entries = ((IpStandardAcl) acl).getIpStdAcEntries();
		} else {// extended
			entries = ((IpExtendedAcl) acl).getIpExtAcEntries();
		}
		Assert.isLegal(entries != null && !entries.isEmpty(), " could not be null or empty");

		ApplyACLConfigurationHandler handler = new ApplyACLConfigurationHandler();
		// just delete it
		ApplyACLConfigurationEvent event;
		// Destroys rows 1 to size, the numbers createIpAcl used; device rows above the current
		// list size are left alone.
		for (int idx = 1; idx <= entries.size(); idx++) {
			// destroy the entries
			Map<Integer, Object> destroyMap = changeEntryStatus(acl, idx, DESTORY);
			event = new ApplyACLConfigurationEvent(ipAddress, destroyMap);
			sendEvent(event, handler);
		}

		return result;
	}

	/**
	 * Result shape, e.g. for entry 2: {300: {INSTANCE, ACL_NAME, "2": {aclIpAceAction, ...}, type
	 * key, ACL_TYPE}}. The row index is carried as the key of the entry map, not as ACL_IDX.
	 */
	private Map<Integer, Object> createSetACLValuesMap(IpAcl acl, IpAcEntry ipEntry, int idx) {
		HashMap<Integer, Object> setParamsMap = new HashMap<>(1);
		HashMap<String, Object> setValues = new HashMap<>(2);
		setValues.put(DDEConstants.INSTANCE,
				DslProfile.generateInstance(acl.getAclName()));
		setValues.put("ACL_NAME", acl.getAclName());
		LinkedHashMap<String, Object> entryMap;
		// The entry map is stored before it is filled; the calls below fill it through the same
		// reference, and LinkedHashMap keeps the parameter order they add.
		setValues.put(String.valueOf(idx), entryMap = new LinkedHashMap<>(4));
		addAclTypeFlag(acl, setValues);
		setStandardParam(ipEntry, entryMap);
		// Extended fields are added only for extended ACLs; standard entries carry just the action
		// and source fields.
		if (acl instanceof IpExtendedAcl) {
			setExtendParams((IpExtendedAcEntry) ipEntry, entryMap);
		}
		setParamsMap.put(300, setValues);
		return setParamsMap;
	}

	private void setExtendParams(IpExtendedAcEntry ipEntry, Map<String, Object> entryMap) {
		// destination IP
		if (!"0.0.0.0".equals(ipEntry.getAclIpAceDestIpAddrBitmask())) {
			entryMap.put("aclIpAceDestIpAddrBitmask", ipEntry.getAclIpAceDestIpAddrBitmask());
			String ip = ipEntry.getAclIpAceDestIpAddr();
			if (!"255.255.255.255".equals(ipEntry.getAclIpAceDestIpAddrBitmask())) {
				// use the first address of the range
				ip = SCalculateIPRange.calculateIP4Range(ip,
						ipEntry.getAclIpAceDestIpAddrBitmask()).first;
			}
			entryMap.put("aclIpAceDestIpAddr", ip);
		}

		// DSCP wins over TOS. DSCP 46 sends only aclIpAceDscp. DSCP 0 or 64 falls through, and
		// then TOS 5 sends TOS and precedence. TOS 0 or 16 sends neither.
		if (ipEntry.getAclIpAceDscp() != 64 && ipEntry.getAclIpAceDscp() != 0) {
			entryMap.put("aclIpAceDscp", ipEntry.getAclIpAceDscp());
		} else {
			if (ipEntry.getAclIpAceTos() != 16 && ipEntry.getAclIpAceTos() != 0) {
				entryMap.put("aclIpAceTos", ipEntry.getAclIpAceTos());
				entryMap.put("aclIpAcePrec", ipEntry.getAclIpAcePrec());
			}
		}

		// protocol options
		ExtenedAceProtocolOptions protocol = ipEntry.getProtocolOptions();
		if (protocol == null) {
			return;
		}
	}

	private void setStandardParam(IpAcEntry ipEntry, Map<String, Object> entryMap) {
		entryMap.put("aclIpAceAction", ipEntry.getAclAction());
		if (!"0.0.0.0".equals(ipEntry.getAclIpAceSourceIpAddrBitmask())) {
			entryMap.put("aclIpAceSourceIpAddrBitmask", ipEntry.getAclIpAceSourceIpAddrBitmask());
			String ip = ipEntry.getAclIpAceSourceIpAddr();
			entryMap.put("aclIpAceSourceIpAddr", ip);
		}
	}

	/**
	 * Builds a status-only request addressed by ACL name and ACL_IDX. Unlike
	 * createSetACLValuesMap, the index is a separate ACL_IDX value here.
	 */
	private Map<Integer, Object> changeEntryStatus(IpAcl acl, int idx, int entryStatus) {
		Map<String, Object> changeEntryStatusMap = new LinkedHashMap<>(4);
		// dde to select the key
		changeEntryStatusMap.put(DDEConstants.INSTANCE,
				DslProfile.generateInstance(acl.getAclName()));
		changeEntryStatusMap.put("ACL_NAME", acl.getAclName());
		changeEntryStatusMap.put("ACL_IDX", idx);
		changeEntryStatusMap.put("aclIpAceStatus", entryStatus);

		addAclTypeFlag(acl, changeEntryStatusMap);

		HashMap<Integer, Object> mainMap = new HashMap<>(1);
		mainMap.put(300, changeEntryStatusMap);
		return mainMap;
	}

	/**
	 * Marks the ACL kind twice: as a key with an empty value and as the value of ACL_TYPE. For
	 * example, a numbered extended ACL adds "NumIpAclExtended" -> "" and "ACL_TYPE" ->
	 * "NumIpAclExtended".
	 */
	private void addAclTypeFlag(IpAcl acl, Map<String, Object> params) {
		String KEY = "ACL_TYPE";
		String VALUE;
		if (acl instanceof IpStandardAcl) {
			if (acl.isNameType()) {
				VALUE = "NamedIpAclStandard";
			} else {
				VALUE = "NumIpAclStandard";
			}
		} else {
			if (acl.isNameType()) {
				VALUE = "NamedIpAclExtended";
			} else {
				VALUE = "NumIpAclExtended";
			}
		}
		params.put(VALUE, "");// add it as a key instead
		params.put(KEY, VALUE);
	}

	/**
	 * The handler records failures on the event instead of throwing, so the exception is read back
	 * and rethrown. ConfModelException passes through unchanged, SnmpException is wrapped with its
	 * cause, and any other exception is wrapped keeping only its message.
	 */
	private void sendEvent(ApplyACLConfigurationEvent event, ApplyACLConfigurationHandler handler) throws ConfModelException {
		handler.handleSynchronousEvent(event);
		try {
			if (event.getException() != null) {
				throw event.getException();
			}
		} catch (ConfModelException confException) {
			throw confException;
		} catch (SnmpException e) {
			throw new ConfModelException("could not configure the device " + event.getIpAddress(), e);
		} catch (Exception e) {
			throw new ConfModelException("could not configure the device " + event.getIpAddress()
					+ ", main problem " + e.getMessage());
		}
	}

	/**
	 * Only the ACL name is used; the entries of acl play no part in binding.
	 */
	public void bindInterfaces(String ipAddress, IpAcl acl, Number[] ifIdx, boolean isInAcl) throws ConfModelException {
		bindInterfaceToAcl(ipAddress, acl.getAclName(), ifIdx, isInAcl);
	}

	/**
	 * One event binds every interface in ifIdx to the named ACL. The ingress or egress group key
	 * is chosen by isInAcl. INSTANCE here is the raw name, not the DslProfile-generated instance
	 * used in the entry maps.
	 */
	private void bindInterfaceToAcl(String ipAddress, String aclName, Number[] ifIdx, boolean isInAcl) throws ConfModelException {
		LinkedHashMap<String, Object> binding = new LinkedHashMap<>(4);
		binding.put(DDEConstants.INSTANCE, aclName);
		String key = isInAcl ? "aclAclGroupIngressIpAcl" : "aclAclGroupEgressIpAcl";
		binding.put(key, aclName);
		binding.put(DDEConstants.PORT, ifIdx);
		HashMap<Integer, Object> mainMap = new HashMap<>(1);
		mainMap.put(300, binding);
		ApplyACLConfigurationHandler handler = new ApplyACLConfigurationHandler();
		sendEvent(new ApplyACLConfigurationEvent(ipAddress, mainMap), handler);
	}

	/**
	 * Sends the same binding request with an empty ACL name in both the INSTANCE and group values.
	 */
	public void unbindInterfaces(String ipAddress, Number[] ifIdx, boolean isInAcl) throws ConfModelException {
		bindInterfaceToAcl(ipAddress, "", ifIdx, isInAcl);
	}

	/**
	 * Adds a mask as a new row after the highest existing index. Values are set one at a time:
	 * status create-and-wait, then each column, then status active. On an SNMP failure the new row
	 * is destroyed and a ConfModelException is thrown.
	 */
	public void createMask(String ipAddress, IPAclMask ipAclMask) throws ConfModelException {
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		int index = -1;
		try {
			// If the index lookup itself throws, index stays -1 and the rollback below is skipped,
			// since no row was created.
			index = getLastIndex(helper, ipAclMask.isIngress()) + 1;
			List<ISnmpValue> values;
			if (ipAclMask.isIngress()) {
				values = generateIngressSnmpValues(ipAclMask, index);
			} else {
				values = generateEgressSnmpValues(ipAclMask, index);
			}
			// set the status to create and wait
			helper.set(values.get(0));
			// now set the values one by one
			ArrayList<ISnmpValue> tmp = new ArrayList<>(values);
			// Drops the leading create-and-wait and the trailing activate, which are sent
			// separately around the loop.
			tmp.remove(0);
			tmp.remove(tmp.size() - 1);
			ISnmpValue[] valueArray = tmp.toArray(new ISnmpValue[tmp.size()]);
			for (int i = 0; i < valueArray.length; i++) {
				helper.set(valueArray[i]);
			}
			// now active the value
			helper.set(values.get(values.size() - 1));
		} catch (SnmpException e) {
			// try to rool back
			if (index > 0) {
				try {
					List<ISnmpValue> values;
					if (ipAclMask.isIngress()) {
						values = generateIngressSnmpValues(ipAclMask, index);
					} else {
						values = generateEgressSnmpValues(ipAclMask, index);
					}
					ISnmpValue value = values.get(values.size() - 1);
					value.setValue(String.valueOf(DESTORY));
					helper.set(value);
				} catch (SnmpException rollbackException) {
					// A rollback failure is only logged, so the caller still sees the original
					// error below.
					ServerLog.LOG.error("could not roll back while clearing mask creation", rollbackException);
				}
			}

			throw new ConfModelException("could not configure the device " + ipAddress, e);
		}
	}

	/**
	 * Returns the row index of the last status cell, or 0 when the table is empty. For status
	 * cells with indexes 1, 2 and 4, the result is 4, so createMask uses 5. Gaps are not reused.
	 */
	private int getLastIndex(ISnmpHelper helper, boolean isIngress) throws SnmpTimedoutException, SnmpException {
		String oid;
		if (isIngress) {
			oid = aclIngressIpMaskStatus;
		} else {
			oid = aclEgressIpMaskStatus;
		}
		ISnmpPageIterator pageIterator = helper.getColumnInTable(new SnmpOid(oid));
		oid += ".";
		int index = 0;
		while (pageIterator.hasNext()) {
			ISnmpPage result = pageIterator.next();
			List<ISnmpValue> values = result.getSnmpValues();
			// An empty page ends the walk and keeps the index found on earlier pages.
			if (values.isEmpty()) {
				return index;
			}
			// Strips the prefix plus dot from a cell OID, e.g. the status prefix plus ".4" leaves
			// "4". A suffix that is not a plain integer makes parseInt throw
			// NumberFormatException.
			index = Integer.parseInt(values.get(values.size() - 1).getOid().getOidString().replace(oid, ""));
		}
		return index;
	}

	/**
	 * The list always starts with status create-and-wait and ends with status activate, which
	 * createMask relies on. Between them come zero to four enable flags, added only when set, and
	 * five always-present bitmask columns, so the list holds 7 to 11 values.
	 */
	private List<ISnmpValue> generateEgressSnmpValues(IPAclMask mask, int index) throws SnmpException {
		List<ISnmpValue> values = new ArrayList<>(12);
		values.add(SnmpElementFactory.getInstance().
				createSnmpValue(new SnmpOid(aclEgressIpMaskStatus_PLUS_DOT + index),
						(byte) 2, CREATE_AND_WAIT));
		if (mask.isTosEnabled()) {
			values.add(SnmpElementFactory.getInstance().
					createSnmpValue(new SnmpOid(aclEgressIpMaskIsEnableTos_PLUS_DOT + index),
							(byte) 2, ENABLE));
		}
		if (mask.isDscpEnabled()) {
			values.add(SnmpElementFactory.getInstance().
					createSnmpValue(new SnmpOid(aclEgressIpMaskIsEnableDscp_PLUS_DOT + index),
							(byte) 2, ENABLE));
		}
		if (mask.isPrecEnabled()) {
			values.add(SnmpElementFactory.getInstance().
					createSnmpValue(new SnmpOid(aclEgressIpMaskIsEnablePrecedence_PLUS_DOT + index),
							(byte) 2, ENABLE));
		}
		if (mask.isProtocolMaskEnabled()) {
			values.add(SnmpElementFactory.getInstance().
					createSnmpValue(new SnmpOid(aclEgressIpMaskIsEnableProtocol_PLUS_DOT + index),
							(byte) 2, ENABLE));
		}
		values.add(SnmpElementFactory.getInstance().
				createSnmpValue(new SnmpOid(aclEgressIpMaskSourceIpAddrBitmask_PLUS_DOT + index),
						(byte) 66, convertToBits(mask.getAclIpAceSourceIpAddrBitmask())));
		values.add(SnmpElementFactory.getInstance().
				createSnmpValue(new SnmpOid(aclEgressIpMaskDestIpAddrBitmask_PLUS_DOT + index),
						(byte) 66, convertToBits(mask.getAclIpAceDestIpAddrBitmask())));
		values.add(SnmpElementFactory.getInstance().
				createSnmpValue(new SnmpOid(aclEgressIpMaskSourcePortBitmask_PLUS_DOT + index),
						(byte) 2, mask.getAclIpAceSourcePortBitmask()));
		values.add(SnmpElementFactory.getInstance().
				createSnmpValue(new SnmpOid(aclEgressIpMaskDestPortBitmask_PLUS_DOT + index),
						(byte) 2, mask.getAclIpAceDestPortBitmask()));
		values.add(SnmpElementFactory.getInstance().
				createSnmpValue(new SnmpOid(aclEgressIpMaskControlCodeBitmask_PLUS_DOT + index),
						(byte) 2, mask.getAclIpAceControlCodeBitmask()));
		values.add(SnmpElementFactory.getInstance().
				createSnmpValue(new SnmpOid(aclEgressIpMaskStatus_PLUS_DOT + index),
						(byte) 2, ACTIVATE));
		return values;
	}

	/**
	 * Same layout and ordering as generateEgressSnmpValues, built on the ingress column prefixes.
	 */
	private List<ISnmpValue> generateIngressSnmpValues(IPAclMask mask, int index) throws SnmpException {
		List<ISnmpValue> values = new ArrayList<>(12);
		values.add(SnmpElementFactory.getInstance().
				createSnmpValue(new SnmpOid(aclIngressIpMaskStatus_PLUS_DOT + index),
						(byte) 2, CREATE_AND_WAIT));
		if (mask.isTosEnabled()) {
			values.add(SnmpElementFactory.getInstance().
					createSnmpValue(new SnmpOid(aclIngressIpMaskIsEnableTos_PLUS_DOT + index),
							(byte) 2, ENABLE));
		}
		if (mask.isDscpEnabled()) {
			values.add(SnmpElementFactory.getInstance().
					createSnmpValue(new SnmpOid(aclIngressIpMaskIsEnableDscp_PLUS_DOT + index),
							(byte) 2, ENABLE));
		}
		if (mask.isPrecEnabled()) {
			values.add(SnmpElementFactory.getInstance().
					createSnmpValue(new SnmpOid(aclIngressIpMaskIsEnablePrecedence_PLUS_DOT + index),
							(byte) 2, ENABLE));
		}
		if (mask.isProtocolMaskEnabled()) {
			values.add(SnmpElementFactory.getInstance().
					createSnmpValue(new SnmpOid(aclIngressIpMaskIsEnableProtocol_PLUS_DOT + index),
							(byte) 2, ENABLE));
		}
		values.add(SnmpElementFactory.getInstance().
				createSnmpValue(new SnmpOid(aclIngressIpMaskSourceIpAddrBitmask_PLUS_DOT + index),
						(byte) 66, convertToBits(mask.getAclIpAceSourceIpAddrBitmask())));
		values.add(SnmpElementFactory.getInstance().
				createSnmpValue(new SnmpOid(aclIngressIpMaskDestIpAddrBitmask_PLUS_DOT + index),
						(byte) 66, convertToBits(mask.getAclIpAceDestIpAddrBitmask())));
		values.add(SnmpElementFactory.getInstance().
				createSnmpValue(new SnmpOid(aclIngressIpMaskSourcePortBitmask_PLUS_DOT + index),
						(byte) 2, mask.getAclIpAceSourcePortBitmask()));
		values.add(SnmpElementFactory.getInstance().
				createSnmpValue(new SnmpOid(aclIngressIpMaskDestPortBitmask_PLUS_DOT + index),
						(byte) 2, mask.getAclIpAceDestPortBitmask()));
		values.add(SnmpElementFactory.getInstance().
				createSnmpValue(new SnmpOid(aclIngressIpMaskControlCodeBitmask_PLUS_DOT + index),
						(byte) 2, mask.getAclIpAceControlCodeBitmask()));
		values.add(SnmpElementFactory.getInstance().
				createSnmpValue(new SnmpOid(aclIngressIpMaskStatus_PLUS_DOT + index),
						(byte) 2, ACTIVATE));
		return values;
	}

	/**
	 * Static, so it is set during class initialization before any method can run, even though it
	 * is declared after the methods.
	 */
	private static String ENABLE = "1";

	private String convertToBits(String subnetmask) {
		int[] ipParts = IpAddressV4.convertStringIP2Int(subnetmask);
		long[] values = new long[4];
		for (int i = 0; i < values.length; i++) {
			values[i] = ipParts[i];
		}
		long result = 0xFF & values[3];
		result |= 0xFF000000 & values[0] << 24;
		result |= 0x00FF0000 & values[1] << 16;
		result |= 0x0000FF00 & values[2] << 8;
		return String.valueOf(result);
	}

	/**
	 * Scans all rows of the matching table and destroys the first row equal to the given mask. If
	 * no row matches, nothing is changed and no error is raised.
	 */
	public void destroyMask(String ipAddress, IPAclMask mask) throws ConfModelException {
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		// Columns 3 to 12 in this order; extractMask reads row positions 0 to 8 as columns 3 to
		// 11, and column 12 is the status cell.
		int[] cls = new int[] { 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
		try {
			ISnmpRowPageIterator resultPage;
			if (mask.isIngress()) {
				resultPage = helper.getSubTable(new SnmpOid(aclIngressIpMaskEntry), cls);
			} else {
				resultPage = helper.getSubTable(new SnmpOid(aclEgressIpMaskEntry), cls);
			}
			findAndDestroyMask(mask, resultPage, helper);
		} catch (SnmpException e) {
			throw new ConfModelException("could not configure the device " + ipAddress, e);
		}
	}

	/**
	 * Turns every row into a mask, whatever its status. The id, version and device list are left
	 * unset because the rows carry none of them.
	 */
	public List<IPAclMask> retrieveIPAclMasks(String ipAddress, boolean ingress) throws ConfModelException {
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		int[] cls = new int[] { 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
		try {
			ISnmpRowPageIterator pageIterator;
			if (ingress) {
				pageIterator = helper.getSubTable(new SnmpOid(aclIngressIpMaskEntry), cls);
			} else {
				pageIterator = helper.getSubTable(new SnmpOid(aclEgressIpMaskEntry), cls);
			}
			List<IPAclMask> result = new ArrayList<>();
			while (pageIterator.hasNext()) {
				ISnmpRowPage resultPage = pageIterator.next();
				List<ISnmpRow> rows = resultPage.getSnmpRows();
				for (ISnmpRow snmpRow : rows) {
					IPAclMask mask = extractMask(snmpRow, ingress, null, null, null);
					result.add(mask);
				}
			}
			return result;
		} catch (SnmpException e) {
			throw new ConfModelException("could not retrieve the information from " + ipAddress, e);
		}
	}

	/**
	 * Reads all ACE rows into extended ACLs in table order. Only rows whose status column reads 1
	 * are kept.
	 */
	public List<IpExtendedAcl> retrieveIPAclEntries(String ipAddress) throws ConfModelException {
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress);
		// Positions 0 to 8 are columns 4 to 12, which extractIpAcEntry reads by position. Column
		// 23 is read by column number as the status.
		int[] cls = new int[] { 4, 5, 6, 7, 8, 9, 10, 11, 12, 15, 16, 17, 20, 21, 22, 23 };
		try {
			ISnmpRowPageIterator pageIterator = helper.getSubTable(new SnmpOid(aclIpAceEntry), cls);
			// populate the result
			List<IpExtendedAcl> result = new ArrayList<>();
			IpExtendedAcl acl = null;
			String currentIpAclName = null;
			while (pageIterator.hasNext()) {
				ISnmpRowPage resultPage = pageIterator.next();
				// Adjacent rows with the same name are merged into one IpExtendedAcl, also across
				// pages; a new name starts a new ACL.
				List<ISnmpRow> rows = resultPage.getSnmpRows();
				for (ISnmpRow snmpRow : rows) {
					SPair<String, IpExtendedAcEntry> aclEntry = extractIpAcEntry(snmpRow);
					if (aclEntry == null) {// column did not contain activate
							// value
						continue;
					}
					// The first kept row always starts a new ACL because currentIpAclName begins
					// as null, so acl is never dereferenced while null. Rows of one name split by
					// another name yield two ACLs.
					if (aclEntry.first.equals(currentIpAclName)) {// same ACL
						acl.getIpExtAcEntries().add(aclEntry.second);
					} else {
						acl = AclFactory.eINSTANCE.createIpExtendedAcl();
						currentIpAclName = aclEntry.first;
						acl.setAclName(currentIpAclName);
						acl.getIpExtAcEntries().add(aclEntry.second);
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
	 * Returns null for rows whose status is not 1. Otherwise returns the ACL name decoded from the
	 * cell OID, paired with an entry built from positions 0 to 8.
	 */
	private SPair<String, IpExtendedAcEntry> extractIpAcEntry(ISnmpRow snmpRow) {
		if (((Number) snmpRow.getByColumnIndex(23).getValue()).intValue() != 1) {
			return null;
		}
		// Suffix form is column.length.chars.index. For example, "4.3.97.99.108.2" skips "4" and
		// "3", drops the trailing "2" and maps 97, 99 and 108 to "acl".
		String name = snmpRow.get(0).getOid().getOidString().replace(aclIpAceEntry_PLUS_DOT, "");
		String[] chars = IPUtil.DOT_PATTERN.split(name);
		StringBuilder result = new StringBuilder(chars.length);
		for (int i = 2; i < chars.length - 1; i++) {// skip the column and the name
			// length, and the trailing entry index
			result.append((char) Integer.parseInt(chars[i]));
		}
		IpExtendedAcEntry entry = AclFactory.eINSTANCE.createIpExtendedAcEntry();
		entry.setAclAction(((Number) snmpRow.get(0).getValue()).intValue());
		entry.setAclIpAceSourceIpAddr(snmpRow.get(1).getValueAsString());
		entry.setAclIpAceSourceIpAddrBitmask(snmpRow.get(2).getValueAsString());
		entry.setAclIpAceDestIpAddr(snmpRow.get(3).getValueAsString());
		entry.setAclIpAceDestIpAddrBitmask(snmpRow.get(4).getValueAsString());
		// Only the protocol number is filled into the protocol options; their other fields keep
		// factory defaults.
		ExtenedAceProtocolOptions options = AclFactory.eINSTANCE.createExtenedAceProtocolOptions();
		entry.setProtocolOptions(options);
		options.setAclIpAceProtocol(((Number) snmpRow.get(5).getValue()).intValue());
		entry.setAclIpAcePrec(((Number) snmpRow.get(6).getValue()).intValue());
		entry.setAclIpAceTos(((Number) snmpRow.get(7).getValue()).intValue());
		entry.setAclIpAceDscp(((Number) snmpRow.get(8).getValue()).intValue());

		return new SPair<>(result.toString(), entry);
	}

	/**
	 * Stops after the first match, so a duplicate mask row is left in place.
	 */
	private void findAndDestroyMask(IPAclMask mask, ISnmpRowPageIterator pageIterator, ISnmpHelper helper)
			throws SnmpException {
		while (pageIterator.hasNext()) {
			ISnmpRowPage resultPage = pageIterator.next();
			List<ISnmpRow> rows = resultPage.getSnmpRows();
			for (ISnmpRow snmpRow : rows) {
				// The candidate copies id, version and device IPs from the target, so
				// EcoreUtil.equals effectively compares only the values read from the device.
				IPAclMask candiate = extractMask(snmpRow, mask.isIngress(), mask.getDeviceIPs(), mask.getId(),
						mask.getObjectVersion());
				// compare using equal
				if (EcoreUtil.equals(mask, candiate)) {// destroy this mask
					// Column 12 is the status cell; setting it to destroy removes the row.
					ISnmpValue value = snmpRow.getByColumnIndex(12);
					// destroy it
					value.setValue(String.valueOf(DESTORY));
					helper.set(value);
					return;
				}
			}
		}
	}

	/**
	 * Position i holds column i+3. Flags count as enabled only when the value is exactly 1. The
	 * device list is copied only when it is non-null and non-empty.
	 */
	private IPAclMask extractMask(ISnmpRow snmpRow, boolean isIngress, EList<String> list,
			Long id, Long objectVersion) {
		IPAclMask mask = AclFactory.eINSTANCE.createIPAclMask();
		mask.setIngress(isIngress);

		mask.setTosEnabled(1 == ((Number) snmpRow.get(0).getValue()).intValue());
		mask.setDscpEnabled(1 == ((Number) snmpRow.get(1).getValue()).intValue());
		mask.setPrecEnabled(1 == ((Number) snmpRow.get(2).getValue()).intValue());
		mask.setProtocolMaskEnabled(1 == ((Number) snmpRow.get(3).getValue()).intValue());
		mask.setAclIpAceSourceIpAddrBitmask(convertFromBits(((Number) snmpRow.get(4).getValue()).longValue()));
		mask.setAclIpAceDestIpAddrBitmask(convertFromBits(((Number) snmpRow.get(5).getValue()).longValue()));
		mask.setAclIpAceSourcePortBitmask(((Number) snmpRow.get(6).getValue()).intValue());
		mask.setAclIpAceDestPortBitmask(((Number) snmpRow.get(7).getValue()).intValue());
		mask.setAclIpAceControlCodeBitmask(((Number) snmpRow.get(8).getValue()).intValue());
		if (list != null && !list.isEmpty()) {
			mask.getDeviceIPs().addAll(list);
		}
		mask.setId(id);
		mask.setObjectVersion(objectVersion);
		return mask;
	}

	private String convertFromBits(long value) {
		StringBuilder buffer = new StringBuilder(15);
		long result = (value & 0xFF000000) >>> 24;
		buffer.append(result).append('.');
		result = (value & 0x00FF0000) >>> 16;
		buffer.append(result).append('.');
		result = (value & 0x0000FF00) >>> 8;
		buffer.append(result).append('.');
		result = value & 0x000000FF;
		buffer.append(result);
		return buffer.toString();
	}
}
