package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.acl;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.AccessEntry;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclPackage;
import ae.galdetor.arena.cm.enterprise.accton.model.acl.IpMacAcl;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.MibObjectMapping;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpPage;
import ae.galdetor.arena.snmplib.core.ISnmpPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPage;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.ISnmpValueType;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.CannotCovertStringToSnmpValueException;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The Class ECAclConfig takes care of applying the model class of the edge
 * core switch.
 */
public abstract class ECAclConfig extends AclConfig {

	/** List of OIDs that are used to deal with poll and change ACLs. */
	List<MibObjectMapping> aclTable = new ArrayList<MibObjectMapping>(5);

	/** The acl table entry oid. */
	SnmpOid aclTableEntryOid;

	/** The acl table status OID. */
	SnmpOid aclTableStatusOid;

	/** The acl table type oid. */
	String aclTableTypeOid;

	/** The ip ace table status OID. */
	SnmpOid ipAceTableStatusOid;

	/** The mac ace table status OID. */
	SnmpOid macAceTableStatusOid;

	/** The ip v6 ace table status oid. */
	SnmpOid ipv6AceTableStatusOid;
	
	/** The arp ace table status oid. */
	SnmpOid arpAceTableStatusOid;

	/** All ACE tables OIDs. */
	final List<SnmpOid> allAceTablesStatusOids = new ArrayList<SnmpOid>(5);

	/** The port mapping OID. */
	final List<ISnmpValueType> portMappingOids = new ArrayList<ISnmpValueType>(5);

	/** The extended ACE. */
	final String EXTENDED_ACE = "2";

	/** The standard ACE. */
	final String STANDARD_ACE = "1";
	/** The attachment acl index. */
	ISnmpValueType attachmentAclIndex;

	/** The attachment acl type. */
	ISnmpValueType attachmentAclType;

	/** The attachment ace index. */
	ISnmpValueType attachmentAceIndex;

	/** The attachment action. */
	ISnmpValueType attachmentAction;

	/** The Constant NO_ACTION. */
	private final static String NO_ACTION = "1";

	/** The Constant ATTACH_ACTION. */
	private final static String ATTACH_ACTION = "2";

	/** The Constant DETACH_ACTION. */
	private final static String DETACH_ACTION = "3";

	@Override
	protected void init(Map<String, String> commands) {
		super.init(commands);
		SnmpOid deviceSysOid = null;
		if (commands.get("deviceSysOid") != null) {
			deviceSysOid = new SnmpOid(commands.get("deviceSysOid"));
		}

		// The "deviceSysOid" key must be present. Without it null is passed on, and init(SnmpOid)
		// dereferences it.
		init(deviceSysOid);
	}

	/**
	 * Inits the.
	 * 
	 * @param deviceSysOid
	 *            the device sys oid
	 */
	protected void init(SnmpOid deviceSysOid) {

		// Every OID is built under the device's sysObjectID, so a device without it cannot be
		// configured. The ACL entry, status and type OIDs must share the ACL entry prefix.
		aclTableEntryOid = deviceSysOid.createSubOid("1.16.4.15.1");
		aclTableStatusOid = deviceSysOid.createSubOid("1.16.4.15.1.5");
		aclTableTypeOid = deviceSysOid.createSubOid("1.16.4.15.1.3").getOidString();

		ipAceTableStatusOid = deviceSysOid.createSubOid("1.16.4.17.1.22");
		macAceTableStatusOid = deviceSysOid.createSubOid("1.16.4.18.1.16");
		ipv6AceTableStatusOid = deviceSysOid.createSubOid("1.16.4.21.1.11");
		arpAceTableStatusOid = deviceSysOid.createSubOid("1.16.4.23.1.13");

		// Each call appends again, so a second init would list every ACE table twice. The order
		// does not matter; the lists are only merged into one set.
		allAceTablesStatusOids.add(ipAceTableStatusOid);
		allAceTablesStatusOids.add(ipv6AceTableStatusOid);
		allAceTablesStatusOids.add(macAceTableStatusOid);
		allAceTablesStatusOids.add(arpAceTableStatusOid);

		// findAclIndex walks the column of the first mapping as the ACL name column, so this
		// mapping has to stay first.
		aclTable.add(new MibObjectMapping(2, createSnmpValueType((byte) 4, deviceSysOid
				.createSubOid("1.16.4.15.1.2")), AclPackage.eINSTANCE.getIpMacAcl()));

		attachmentAclIndex = createSnmpValueType((byte) 2, deviceSysOid.createSubOid("1.16.4.16.1.0"));
		attachmentAclType = createSnmpValueType((byte) 2, deviceSysOid.createSubOid("1.16.4.16.2.0"));
		attachmentAceIndex = createSnmpValueType((byte) 2, deviceSysOid.createSubOid("1.16.4.16.3.0"));
		attachmentAction = createSnmpValueType((byte) 2, deviceSysOid.createSubOid("1.16.4.16.4.0"));
	}

	protected ECAclConfig() {
	}

	/**
	 * Generate attachement values.
	 * 
	 * @param aclIndex
	 *            the acl index
	 * @param aclType
	 *            the model type
	 * @param ace
	 *            the ace index
	 * @param attach
	 *            the attach
	 * @return the list
	 * @throws CannotCovertStringToSnmpValueException
	 *             the cannot covert string to snmp value exception
	 */
	List<ISnmpValue> generateAttachementValues(String aclIndex, int aclType, String ace, boolean attach)
			throws CannotCovertStringToSnmpValueException {

		List<ISnmpValue> result = new ArrayList<ISnmpValue>(5);
		// The action is reset before the other scalars are written, so a pending attach or detach
		// does not fire on half-updated values.
		result.add(attachmentAction.createValue(NO_ACTION)); // reset the action first
		result.add(attachmentAclIndex.createValue(aclIndex));
		result.add(attachmentAclType.createValue(String.valueOf(aclType)));
		result.add(attachmentAceIndex.createValue(ace));
		result.add(attachmentAction.createValue(attach ? ATTACH_ACTION : DETACH_ACTION));
		return result;
	}

	/** The create and wait. */
	final String CREATE_AND_WAIT = "5";

	/** The activate. */
	final String ACTIVATE = "1";

	/** The destroy. */
	final String DESTROY = "6";

	/** The Constant ACE_MAC_TYPE. */
	int ACE_MAC_TYPE = 1;

	/** The Constant ACE_IP_TYPE. */
	int ACE_IP_TYPE = 2;

	/** The Constant ACE_IPv6_TYPE. */
	int ACE_IPv6_TYPE = 3;

	/** The Constant ACE_ARP_TYPE. */
	int ACE_ARP_TYPE = 4;

	/**
	 * Attaches the aces.
	 * 
	 * @param helper
	 *            the helper
	 * @param aclIndex
	 *            the acl index
	 * @param ace
	 *            the ace index
	 * @param attach
	 *            the attach
	 * @param type
	 *            the type
	 * @throws SnmpException
	 *             the snmp exception
	 */
	void attachAces(final ISnmpHelper helper, String aclIndex, String ace, boolean attach, int type)
			throws SnmpException {

		List<ISnmpValue> values = generateAttachementValues(aclIndex, type, ace, attach);
		// The final attach or detach action is split off and sent in its own request. It is
		// applied only after index, type and ACE are in place.
		ISnmpValue commit = values.remove(values.size() - 1);
		helper.set(values.toArray(new ISnmpValue[values.size()]));
		helper.set(commit);
	}

	/** The Constant ACL_MAC_TYPE. */
	final int ACL_MAC_TYPE = 1;

	/** The Constant ACL_IP_STANDARD_TYPE. */
	final int ACL_IP_STANDARD_TYPE = 2;

	/** The Constant ACL_IP_EXTENDED_TYPE. */
	final int ACL_IP_EXTENDED_TYPE = 3;
	final int ACL_IPv6_STANDARD_TYPE = 4;
	final int ACL_IPv6_EXTENDED_TYPE = 5;
	final int ACL_ARP_TYPE = 6;

	/**
	 * Delete acl.
	 * 
	 * @param helper
	 *            the helper
	 * @param acl
	 *            the acl
	 * @param aclIndex
	 *            the acl index
	 * @return the int
	 * @throws SnmpTimedoutException
	 *             the snmp timedout exception
	 * @throws SnmpException
	 *             the snmp exception
	 */
	int deleteACL(ISnmpHelper helper, IpMacAcl acl, int aclIndex) throws SnmpTimedoutException, SnmpException {
		// Indexes below 1 are not sent; -1 is returned.
		int last = aclIndex;
		if (last < 1) {
			return -1;
		}
		helper.set(SnmpElementFactory.getInstance().createSnmpValue(aclTableStatusOid.createSubOid(last),
				(byte) 2, DESTROY));
		return last;
	}

	/**
	 * Creates the ACL if not exist.
	 * 
	 * @param helper
	 *            the helper
	 * @param acl
	 *            the acl
	 * @return the int
	 * @throws SnmpException
	 *             the snmp exception
	 */
	int createACLIfNotExist(ISnmpHelper helper, IpMacAcl acl) throws SnmpException {

		// A positive result is an existing ACL. Zero or a negative value means none has that name.
		int last = findAclIndex(helper, acl.getAclName());

		if (last > 0) {
			return last;
		}

		// The new row goes right after the last index seen, not into a gap. With existing indexes
		// 1, 2, 5 the lookup gives -5 and the new ACL gets 6; with an empty table it gets 1.
		last = last * -1;
		last++;

		List<ISnmpValue> values = new ArrayList<ISnmpValue>(3);
		SnmpOid statusOid;

		// The row is created with create-and-wait, then the name and type columns are filled, then
		// it is activated. All of this is one request, and the same status OID is used for both
		// status writes.
		values.add(SnmpElementFactory.getInstance().createSnmpValue(statusOid = aclTableStatusOid.createSubOid(last),
				(byte) 2, CREATE_AND_WAIT));
		generateSnmpValues(String.valueOf(last), acl, aclTable, values);
		values.add(SnmpElementFactory.getInstance().createSnmpValue(
				new SnmpOid(new StringBuilder(aclTableTypeOid).append('.').append(last).toString()),
				(byte) 2, String.valueOf(getAclTypeTable(acl.eClass().getClassifierID()))));
		values.add(SnmpElementFactory.getInstance().createSnmpValue(statusOid, (byte) 2, ACTIVATE));
		helper.set(values.toArray(new ISnmpValue[values.size()]));
		return last;

	}

	/**
	 * Gets the acl type table.
	 * 
	 * @param type
	 *            the type
	 * @return the acl type table
	 */
	protected int getAclTypeTable(int type) {
		// Classifier IDs without a mapping give -1, which callers write to the device as is.
		switch (type) {
		case 6:
			return ACL_IP_STANDARD_TYPE;
		case 8:
			return ACL_IP_EXTENDED_TYPE;
		case 10: // this is the case of Mac Extended
		case 13:// this is the case of ipMac
			return ACL_MAC_TYPE;
		default:
			return -1;

		}
	}

	/**
	 * Gets the ACE type table.
	 * 
	 * @param type
	 *            the type
	 * @return the ACE type table
	 */
	protected int getAceTypeTable(int type) {
		// Maps the ACL's classifier ID to the ACE type used in attachment requests. Other IDs give
		// -1.
		switch (type) {
		case 6:
		case 8:
			return ACE_IP_TYPE;
		case 10:
		case 13:
			return ACE_MAC_TYPE;
		default:
			return -1;

		}
	}

	/**
	 * Find acl index.
	 * 
	 * @param helper
	 *            the helper
	 * @param aclName
	 *            the acl name
	 * @return the index of the ACL, or the negated last index found if no ACL
	 *         has that name
	 * @throws SnmpException
	 *             the snmp exception
	 */
	int findAclIndex(ISnmpHelper helper, String aclName) throws SnmpException {
		// Returns the matching index on a name match. Otherwise it returns the last index of the
		// column negated, e.g. -5 when the indexes are 1, 2, 5 and none matches, or 0 for an empty
		// table.
		SnmpOid columnOid = aclTable.get(0).getSnmpValueType().getOid();
		ISnmpPageIterator pageIterator = helper.getColumnInTable(columnOid);

		int last = 0;

		while (pageIterator.hasNext()) {
			ISnmpPage apage = pageIterator.next();
			List<ISnmpValue> values = apage.getSnmpValues();
			// An empty page ends the walk; the last index read so far is kept.
			if (values.isEmpty()) {
				break;
			}
			for (ISnmpValue snmpValue : values) {
				if (snmpValue.getValueAsString().equals(aclName)) {
					return Integer.parseInt(snmpValue.getOid().getSnmpIndex(columnOid));
				}
			}
			last = Integer.parseInt(values.get(values.size() - 1).getOid().getSnmpIndex(columnOid));

		}

		return -1 * last;
	}

	/**
	 * Gets entry index.
	 * 
	 * @param helper
	 *            the helper
	 * @param entry
	 *            the entry
	 * @param creating
	 *            the creating
	 * @return the entry index
	 * @throws SnmpException
	 *             the snmp exception
	 */
	String getEntryIndex(ISnmpHelper helper, AccessEntry entry, boolean creating) throws SnmpException {
		int aceIndex;
		if (creating) {
			// Indexes are collected across the IP, IPv6, MAC and ARP ACE tables together, so a new
			// ACE never reuses an index held in any of them.
			Set<Integer> aceIndexes = new HashSet<Integer>();
			for (SnmpOid columnOid : allAceTablesStatusOids) {

				aceIndexes.addAll(convertToIntegers(getIndexes(helper, columnOid)));

			}
			if (aceIndexes.isEmpty()) {
				aceIndex = 1;
			} else {
				Integer[] values;
				Arrays.sort(values = aceIndexes.toArray(new Integer[aceIndexes.size()]));
				aceIndex = findAvailableIndex(values);
			}
		} else {
			// On removal the index stored on the entry is used as is; no table is read.
			aceIndex = entry.getAceIndex();
		}
		return String.valueOf(aceIndex);
	}

	/**
	 * Convert to integers.
	 * 
	 * @param indexes
	 *            the indexes
	 * @return the collection
	 */
	private Collection<Integer> convertToIntegers(List<String> indexes) {
		Set<Integer> result = new HashSet<Integer>(indexes.size());
		for (String index : indexes) {
			// A non-numeric index throws NumberFormatException.
			result.add(Integer.parseInt(index));
		}
		return result;
	}

	/**
	 * Find available index.
	 * 
	 * @param values
	 *            the values
	 * @return the int
	 */
	private int findAvailableIndex(Integer[] values) {
		// Expects a non-empty array, sorted ascending and without duplicates. Returns the first
		// gap counting from 1: [1, 2, 4] gives 3, [2, 3] gives 1, and [1, 2, 3] gives 4.
		int start = 0;
		for (int i = 0; i < values.length; i++) {
			start++;
			if (start != values[i]) {
				return start;
			}
		}
		return values[values.length - 1] + 1;

	}

	@Override
	protected String custmoizeValue(EObject object, EStructuralFeature[] features, Object value) {
		if (AclPackage.eINSTANCE.getAccessEntry_AclAction().equals(features[features.length - 1])) {
			// A model action of 0 is written as NO_ACTION and any other value as ATTACH_ACTION.
			// adaptValue reverses this, so both must change together.
			return ((Integer) value) == 0 ? NO_ACTION : ATTACH_ACTION;
		}
		return super.custmoizeValue(object, features, value);
	}

	/**
	 * The maximum number of port bindings sent in one SNMP request.
	 */
	static int MAX_NUMBER_OF_PORTS = 20;

	@Override
	public void bindInterfaces(String ipAddress, IpMacAcl acl, Number[] ifIdx, boolean isInAcl)
			throws ConfModelException {
		if (ifIdx.length == 0) {
			return;
		}
		ISnmpHelper helper = createHelper(ipAddress, true);
		int aclIndex;

		try {

			if ((aclIndex = findAclIndex(helper, acl.getAclName())) <= 0) {
				throw new ConfModelException(new StringBuilder("ACL ").append(acl.getAclName())
						.append(" does not exist").toString());
			}
			bindPorts(helper, ifIdx, 0, aclIndex, acl.eClass().getClassifierID());
		} catch (SnmpException e) {
			throw new ConfModelException("could not config the device", e);
		} finally {
			helper.disposeTarget();
		}
	}

	@Override
	public void unbindInterfaces(String ipAddress, IpMacAcl acl, Number[] ifIdx, boolean isInAcl)
			throws ConfModelException {
		if (ifIdx.length == 0) {
			return;
		}
		ISnmpHelper helper = createHelper(ipAddress, true);

		try {

			// Unbinding writes ACL index 0 into each port's binding. No lookup by name is made.
			bindPorts(helper, ifIdx, 0, 0, acl.eClass().getClassifierID());
		} catch (SnmpException e) {
			throw new ConfModelException("could not config the device", e);
		} finally {
			helper.disposeTarget();
		}
	}

	/**
	 * Bind ports.
	 * 
	 * @param helper
	 *            the helper
	 * @param ifIdx
	 *            the if idx
	 * @param shift
	 *            the shift
	 * @param aclIndex
	 *            the acl index
	 * @param type
	 *            the model type
	 * @throws SnmpException
	 *             the snmp exception
	 */
	private void bindPorts(ISnmpHelper helper, Number[] ifIdx, int shift, int aclIndex, int type)
			throws SnmpException {
		// Up to MAX_NUMBER_OF_PORTS bindings go in one request. Larger arrays are sent in slices
		// starting at shift, e.g. 45 ports go as 20, 20 and 5, with one recursion level per slice.
		if (ifIdx.length <= MAX_NUMBER_OF_PORTS) {
			helper.set(generateBindSnmp(ifIdx, aclIndex, type));
			return;
		}

		if (shift >= ifIdx.length) {
			return;
		}
		Number[] shoot = new Number[ifIdx.length < shift + MAX_NUMBER_OF_PORTS ? ifIdx.length - shift
				: MAX_NUMBER_OF_PORTS];
		System.arraycopy(ifIdx, shift, shoot, 0, shoot.length);
		helper.set(generateBindSnmp(shoot, aclIndex, type));
		helper.set(generateBindSnmp(shoot, aclIndex, type));
		bindPorts(helper, ifIdx, shift + shoot.length, aclIndex, type);
	}

	/**
	 * Generate bind snmp.
	 * 
	 * @param ifIdx
	 *            the if idx
	 * @param aclIndex
	 *            the acl index
	 * @param model
	 *            the model type
	 * @return the ISnmp value[]
	 * @throws SnmpException
	 *             the snmp exception
	 */
	private ISnmpValue[] generateBindSnmp(Number[] ifIdx, int aclIndex, int model) throws SnmpException {
		ISnmpValueType aclType = getAclBindingOid();
		String aclId = String.valueOf(aclIndex);
		ISnmpValue[] result = new ISnmpValue[ifIdx.length];
		for (int i = 0; i < result.length; i++) {
			// One value per port: the interface number is the row index and the value is the ACL
			// index.
			result[i] = aclType.createValue(String.valueOf(ifIdx[i].intValue()), aclId);

		}

		return result;
	}

	/**
	 * Gets the acl binding oid.
	 * 
	 * @return the acl binding oid
	 */
	protected abstract ISnmpValueType getAclBindingOid();

	@Override
	protected String processAclBeforeAce(ISnmpHelper helper, IpMacAcl acl, boolean creating) throws SnmpException {
		// When not creating, the lookup result may be zero or negative if the name is missing.
		return String.valueOf(creating ? createACLIfNotExist(helper, acl) : findAclIndex(helper, acl.getAclName()));
	}

	@Override
	protected void processAclAfterAce(ISnmpHelper helper, IpMacAcl acl, String aclIndex, boolean creating)
			throws SnmpException {
		if (!creating) {
			// deleteACL sends nothing when the index is below 1, so an ACL that was not found is
			// skipped here.
			deleteACL(helper, acl, Integer.parseInt(aclIndex));
		}

	}

	@Override
	public void modifyAcl(String ipAddress, IpMacAcl acl, Collection<AccessEntry> addedEntries,

			Collection<AccessEntry> removedEntries) throws ConfModelException {
		int aclIndex = -1;
		ISnmpHelper helper = null;
		try {
			if (addedEntries != null && !addedEntries.isEmpty()) {
				// The helper is created only when there is work to do. It is shared by the add and
				// remove passes and disposed in the finally block.
				helper = createHelper(ipAddress, true);
				aclIndex = findAclIndex(helper, acl.getAclName());

				if (aclIndex < 1) {
					throw new ConfModelException(new StringBuilder("could not find ACL with name ").append(
							acl.getAclName()).toString());
				}

				for (AccessEntry entry : addedEntries) {
					processAce(helper, acl, entry, String.valueOf(aclIndex), true);

				}
			}
			if (removedEntries != null && !removedEntries.isEmpty()) {

				helper = helper == null ? createHelper(ipAddress, true) : helper;
				// Added entries are processed before removed ones. The index found for the
				// additions is reused instead of being looked up again.
				aclIndex = aclIndex < 1 ? findAclIndex(helper, acl.getAclName()) : aclIndex;

				if (aclIndex < 1) {
					throw new ConfModelException(new StringBuilder("could not find ACL with name ").append(
							acl.getAclName()).toString());
				}

				for (AccessEntry entry : removedEntries) {
					processAce(helper, acl, entry, String.valueOf(aclIndex), false);

				}
			}

		} catch (SnmpException ex) {
			throw new ConfModelException("could not config the device", ex);
		} finally {
			if (helper != null) {
				helper.disposeTarget();
			}
		}

	}

	private IpMacAcl retrieveAcl(ISnmpHelper helper, EClass aclEClass, String aclName, int type, int[] aceIndexes)
			throws SnmpException {

		IpMacAcl acl = (IpMacAcl) AclFactory.eINSTANCE.create(aclEClass);
		acl.setAclName(aclName);
		acl.getDeviceIPs().add(helper.getTargetIpAddress().toString());
		// A null index list gives an ACL with no entries.
		if (aceIndexes == null) {
			return acl;
		}
		fillAces(helper, acl, getEntryEClass(type), aceIndexes);
		return acl;
	}

	@Override
	public IpMacAcl retrieveAcl(String ipAddress, String aclName) throws ConfModelException {

		ISnmpHelper helper = createHelper(ipAddress, true);

		try {
			int aclIndex = findAclIndex(helper, aclName);

			if (aclIndex < 1) {
				return null;
			}
			// Reads the type and the ACE index list of the ACL row.
			ISnmpValue[] details = helper.get(new SnmpOid[] { aclTableEntryOid.createSubOid(new int[] { 3, aclIndex }),
					aclTableEntryOid.createSubOid(new int[] { 4, aclIndex }) });

			// The ACL class is chosen from the device's type value, and the entry class then
			// follows from that ACL class.
			EClass aclClass = getAclEClass(((Number) details[0].getValue()).intValue());
			IpMacAcl acl = (IpMacAcl) AclFactory.eINSTANCE.create(aclClass);
			acl.setAclName(aclName);
			int[] entriesIndexes = extractAceIndexes((byte[]) details[1].getValue());
			if (entriesIndexes == null) {
				return acl;
			}
			fillAces(helper, acl, getEntryEClass(aclClass.getClassifierID()), entriesIndexes);
			acl.getDeviceIPs().add(helper.getTargetIpAddress().toString());
			return acl;
		} catch (SnmpException e) {
			throw new ConfModelException("could not config the device", e);
		} finally {
			helper.disposeTarget();
		}
	}

	/**
	 * Gets the entry E class.
	 * 
	 * @param modelId
	 *            the model type
	 * @return the entry E class
	 */
	protected EClass getEntryEClass(int modelId) {
		switch (modelId) {
		case 6:
			return AclPackage.eINSTANCE.getIpStandardAcEntry();
		case 8:// IP_EXTENDED_AC_ENTRY_MODEL_TYPE:
			return AclPackage.eINSTANCE.getIpExtendedAcEntry();
		case 10:// MAC_AC_ENTRY_MODEL_TYPE:
		case 13:// IP_MAC_AC_ENTRY_MODEL_TYPE:
			return AclPackage.eINSTANCE.getMacExtndAcEntry();

		}
		return null;
	}

	/**
	 * Gets the acl E class.
	 * 
	 * @param mibAclType
	 *            the mib acl type
	 * @return the acl E class
	 */
	protected EClass getAclEClass(int mibAclType) {
		switch (mibAclType) {
		case ACL_MAC_TYPE:
			return AclPackage.eINSTANCE.getMacExtndAcl();
		case ACL_IP_STANDARD_TYPE:
			return AclPackage.eINSTANCE.getIpStandardAcl();
		case ACL_IP_EXTENDED_TYPE:
			return AclPackage.eINSTANCE.getIpExtendedAcl();

		}
		return null;
	}

	/**
	 * Find e class.
	 * 
	 * @param classifiers
	 *            the classifiers
	 * @param modelId
	 *            the model type
	 * @return the eClass
	 */
	private EClass findEClass(EList<EClassifier> classifiers, int modelId) {
		for (EClassifier classifier : classifiers) {
			if (classifier.getClassifierID() == modelId) {
				return (EClass) classifier;
			}
		}
		return null;
	}

	/**
	 * Gets the mapping list.
	 * 
	 * @param acl
	 *            the acl
	 * @return the mapping list
	 */
	protected abstract List<MibObjectMapping> getMappingList(IpMacAcl acl);

	@Override
	public List<IpMacAcl> retrieveAcls(String ipAddress, int modelId) throws ConfModelException {

		EClass aclClass = findEClass(AclPackage.eINSTANCE.getEClassifiers(), modelId);
		ISnmpHelper helper = createHelper(ipAddress, true);
		try {
			// Columns 2 to 5 arrive in this order, so row.get(0) is the name, get(1) the type,
			// get(2) the ACE list and get(3) the row status.
			ISnmpRowPageIterator pageIterator = helper.getSubTable(aclTableEntryOid, new int[] { 2, 3, 4, 5 });
			List<IpMacAcl> result = new ArrayList<IpMacAcl>(20);
			while (pageIterator.hasNext()) {
				ISnmpRowPage page = pageIterator.next();
				List<ISnmpRow> rows = page.getSnmpRows();
				for (ISnmpRow snmpRow : rows) {
					// Only rows whose status is "1" (the ACTIVATE value) and whose device type
					// matches modelId are returned.
					if ("1".equals(snmpRow.get(3).getValueAsString()) && sameType(((Number) snmpRow.get(1).getValue())// type
							.intValue(), modelId)) {

						int[] entriesIndexes = extractAceIndexes((byte[]) snmpRow.get(2).getValue());
						// entry aces
						IpMacAcl acl;
						result.add(acl = retrieveAcl(helper, aclClass, snmpRow.get(0).getValueAsString().toString(),
								modelId, entriesIndexes));
						// The ACL index is the last arc of the name cell's OID.
						acl.setAclIndex(snmpRow.get(0).getOid().getLastRightDigit());

					}

				}

			}
			return result;
		} catch (SnmpException e) {
			throw new ConfModelException("could not config the device", e);
		} finally {
			helper.disposeTarget();
		}
	}

	/**
	 * Same type.
	 * 
	 * @param mibType
	 *            the mib type
	 * @param modelId
	 *            the model type
	 * @return true, if successful
	 */
	protected boolean sameType(int mibType, int modelId) {
		// Must match getAclTypeTable and getAclEClass: 6 pairs with the IP standard type, 8 with
		// IP extended, and 10 and 13 with MAC.
		switch (modelId) {
		case 6:
			if (mibType == 2) {
				return true;
			}
			return false;
		case 8:
			if (mibType == 3) {
				return true;
			}
			return false;
		case 10:
		case 13:
			if (mibType == 1) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Fill aces.
	 * 
	 * @param helper
	 *            the helper
	 * @param acl
	 *            the acl
	 * @param entryClass
	 *            the entry class
	 * @param aceIndexes
	 *            the ace indexes
	 * @throws SnmpException
	 *             the snmp exception
	 */
	protected void fillAces(ISnmpHelper helper, IpMacAcl acl, EClass entryClass, int[] aceIndexes) throws SnmpException {
		// fill
		acl.setNameType(true);
		List<AccessEntry> entries = getEntries(acl);
		List<MibObjectMapping> mappings = getMappingList(acl);
		ArrayList<Integer> tableOids = new ArrayList<Integer>(mappings.size());
		String oid = mappings.get(0).getSnmpValueType().getOid().getOidString();
		// The first mapping's column OID minus its last arc is taken as the ACE entry OID. For a
		// column ending in .7 the column number is 7, so every mapping must sit under this same
		// entry.
		oid = oid.substring(0, oid.lastIndexOf('.'));
		final String oidDot = new StringBuilder(oid).append(".").toString();
		List<MibObjectMapping> mappingFeatures = new ArrayList<MibObjectMapping>(mappings.size());
		// map every element with the correct OID
		for (MibObjectMapping mapping : mappings) {

			EClass mappingClass = mapping.getEClass();
			// Only mappings for the entry class or one of its supertypes are read.
			if (mappingClass.equals(entryClass) || mappingClass.isSuperTypeOf(entryClass)) {
				tableOids.add(Integer
						.parseInt(mapping.getSnmpValueType().getOid().getOidString().replace(oidDot, "")));
				mappingFeatures.add(mapping);
			}
		}
		if (tableOids.isEmpty()) {
			return;
		}

		// Columns keep the order of mappingFeatures, so values[i] of each row belongs to
		// mappingFeatures.get(i).
		int[] columns = new int[tableOids.size()];
		int i = 0;
		for (Integer column : tableOids) {
			columns[i++] = column;
		}
		// aceIndexes must be sorted ascending and non-empty. Its first and last elements bound the
		// walk, and binarySearch below relies on the order.
		ISnmpRowPageIterator pageIterator = helper.getSubTable(new SnmpOid(oid), columns, aceIndexes[0],
				aceIndexes[aceIndexes.length - 1]);
		while (pageIterator.hasNext()) {
			ISnmpRowPage page = pageIterator.next();
			List<ISnmpRow> rows = page.getSnmpRows();
			for (ISnmpRow snmpRow : rows) {
				String aceIndex = snmpRow.getRowIndex();
				int idx;
				// Rows in the range that are not in the list belong to other ACLs and are skipped.
				if (Arrays.binarySearch(aceIndexes, idx = Integer.parseInt(aceIndex)) < 0) {
					continue;
				}
				AccessEntry entry = (AccessEntry) AclFactory.eINSTANCE.create(entryClass);
				entry.setAceIndex(idx);
				ISnmpValue[] values = snmpRow.getSnmpValues();
				for (i = 0; i < values.length; i++) {
					EObject owner = entry;
					int[] features = mappingFeatures.get(i).getFeatures();
					// All but the last feature ID form a path of references; missing intermediate
					// objects are created on the way.
					for (int j = 0; j < features.length - 1; j++) {
						EReference feature = (EReference) owner.eClass().getEStructuralFeature(features[j]);
						EObject child = (EObject) owner.eGet(feature);
						if (child == null) {
							child = AclFactory.eINSTANCE.create(feature.getEReferenceType());
							owner.eSet(feature, child);
						}
						owner = child;
					}
					EStructuralFeature feature;
					owner.eSet(feature = owner.eClass().getEStructuralFeature(features[features.length - 1]),
							adaptValue(owner, feature, values[i]));

				}
				entries.add(entry);
			}
		}
	}

	/**
	 * Adapt value.
	 * 
	 * @param eobj
	 *            the eObj
	 * @param feature
	 *            the feature
	 * @param snmpValue
	 *            the snmp value
	 * @return the object
	 */
	protected Object adaptValue(EObject eobj, EStructuralFeature feature, ISnmpValue snmpValue) {
		switch (snmpValue.getValueType()) {
		// Values of these two types are returned as text.
		case 4:
		case 64:
			return snmpValue.getValueAsString();
		}
		Object value = snmpValue.getValue();
		if (AclPackage.eINSTANCE.getAccessEntry_AclAction().equals(feature)) {
			// A device value of 1 becomes 0 and anything else becomes 1, the reverse of
			// custmoizeValue.
			return ((Integer) value) == 1 ? 0 : 1;
		}
		if (value instanceof Integer) {
			return value;
		}
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		return value;
	}

	@Override
	public boolean deleteAcl(String ipAddress, IpMacAcl acl) throws ConfModelException {
		try {
			// A first failure is retried once, and a second failure propagates.
			return super.deleteAcl(ipAddress, acl);
		} catch (ConfModelException e) {
			return super.deleteAcl(ipAddress, acl);
		}
	}

	/**
	 * Commit ACE.
	 * 
	 * @param helper
	 *            the helper
	 * @param acl
	 *            the acl
	 * @param ace
	 *            the ace
	 * @param aceIdx
	 *            the ace idx
	 * @param list
	 *            the list
	 * @param statusOid
	 *            the status oid
	 * @param creating
	 *            the creating
	 * @throws SnmpException
	 *             the snmp exception
	 */
	protected void commitACE(ISnmpHelper helper, IpMacAcl acl, AccessEntry ace, String aceIdx,
			List<MibObjectMapping> list, SnmpOid statusOid, boolean creating) throws SnmpException {

		// When creating, one request holds create-and-wait, the ACE type, the mapped columns and
		// activate, in that order. When removing, only destroy is sent.
		List<ISnmpValue> values = new ArrayList<ISnmpValue>(list.size());
		if (creating) {

			values.add(SnmpElementFactory.getInstance().createSnmpValue(statusOid.createSubOid(aceIdx),
					(byte) 2, CREATE_AND_WAIT));
			values.add(SnmpElementFactory.getInstance().createSnmpValue(
					new SnmpOid(new StringBuilder(String.valueOf(getAceTypeOid())).append(".").append(aceIdx)
							.toString()), (byte) 2, getAceTypeSnmpValue(acl)));
			generateSnmpValues(aceIdx, ace, list, values);
		}
		values
				.add(SnmpElementFactory.getInstance().createSnmpValue(statusOid.createSubOid(aceIdx),
						(byte) 2, creating ? ACTIVATE : DESTROY));
		helper.set(values.toArray(new ISnmpValue[values.size()]));
	}

	/**
	 * Gets the ace type snmp value.
	 * 
	 * @param acl
	 *            the acl
	 * @return the ace type snmp value
	 */
	protected abstract String getAceTypeSnmpValue(IpMacAcl acl);

	/**
	 * Gets the ace type oid.
	 * 
	 * @return the ace type oid
	 */
	protected abstract String getAceTypeOid();

	@Override
	protected void processAce(ISnmpHelper helper, IpMacAcl acl, AccessEntry entry, String aclIndex, boolean creating)
			throws SnmpException {
		String aceIndex = getEntryIndex(helper, entry, creating);

		if (!creating) {
			try {
				// The entry is detached from the ACL before its row is destroyed.
				attachAces(helper, aclIndex, aceIndex, creating, getAceTypeTable(acl.eClass().getClassifierID()));
			} catch (SnmpException e) {
				// a failed detach is ignored, the entry is destroyed anyway
			}
		}
		// When creating, the row must exist before it can be attached. The index is stored on the
		// entry first, so the model keeps it even if attaching fails.
		commitACE(helper, acl, entry, aceIndex, getMappingList(acl), getEntryStatusOid(), creating);
		if (creating) {
			entry.setAceIndex(Integer.parseInt(aceIndex));
			attachAces(helper, aclIndex, aceIndex, creating, getAceTypeTable(acl.eClass().getClassifierID()));
		}

	}

	/**
	 * Gets the entry status oid.
	 * 
	 * @return the entry status oid
	 */
	protected abstract SnmpOid getEntryStatusOid();

}
