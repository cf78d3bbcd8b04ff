/*
 * Manages VLANs on a switch over SNMP, using the standard Q-BRIDGE-MIB static VLAN table, the
 * per-port PVID column and a port-mode column that subclasses supply. Each public operation
 * creates a helper for the given address, reads or writes table cells, and builds Vlan and
 * InterfaceVlanPort objects from the rows it reads. Port membership is stored on the device as
 * egress and untagged bitmaps. Edits fetch these bitmaps, change bits through Reference holders
 * and write them back in one set. Subclasses map device mode values to SnmpInterfaceMode, and init
 * must run before the port-mode column can be built.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.vlan;

import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.Reference;
import ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.CMUtil;
import ae.galdetor.arena.networkManager.db.model.EInterfaceVlanPortType;
import ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort;
import ae.galdetor.arena.networkManager.db.model.SnmpInterface;
import ae.galdetor.arena.networkManager.db.model.SnmpInterfaceMode;
import ae.galdetor.arena.networkManager.db.model.Vlan;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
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
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class StandardVlanConfig extends BasicVlanConfig {
	final String PORT_MODE_KEY = "portMode";
	ISnmpValueType portMode;
	/**
	 * Port-mode column suffix taken from the commands map in init; VlanConfig35XX appends it to
	 * sysObjId to form the column OID.
	 */
	protected String portModeOid;

	protected static Log log = LogFactory.getLog(StandardVlanConfig.class);
	
	/**
	 * Values of the standard SNMP RowStatus convention, written to dot1qVlanStaticRowStatus to
	 * create, enable, disable or remove a VLAN row.
	 */
	protected static final int ACTIVATE = 1;
	protected static final int CREATE_AND_GO = 4;
	protected static final int CREATE_AND_WAIT = 5;
	protected static final int DESTROY = 6;
	protected static final int NOT_IN_SERVICE = 2;

	/**
	 * Static VLAN table entry whose rows are indexed by VLAN id; its columns 1 to 5 are name,
	 * egress ports, forbidden egress ports, untagged ports and row status.
	 */
	protected final SnmpOid dot1qVlanStaticEntry = new SnmpOid(
			".1.3.6.1.2.1.17.7.1.4.3.1");

	protected final ISnmpValueType dot1qVlanStaticName = SnmpElementFactory.getInstance().createSnmpValueType(
			new SnmpOid(".1.3.6.1.2.1.17.7.1.4.3.1.1"),
			(byte) 4);

	protected final SnmpOid dot1qVlanStaticEgressPorts = new SnmpOid(
			".1.3.6.1.2.1.17.7.1.4.3.1.2");

	protected final SnmpOid dot1qVlanStaticUntaggedPorts = new SnmpOid(
			".1.3.6.1.2.1.17.7.1.4.3.1.4");

	protected final ISnmpValueType dot1qVlanStaticRowStatus = SnmpElementFactory.getInstance().createSnmpValueType(
			new SnmpOid(".1.3.6.1.2.1.17.7.1.4.3.1.5"),
			(byte) 2);

	/**
	 * Per-port PVID column indexed by port number; its value is the VLAN given to untagged frames
	 * arriving on that port.
	 */
	protected final ISnmpValueType dot1qPvid = SnmpElementFactory.getInstance().createSnmpValueType(
			new SnmpOid(".1.3.6.1.2.1.17.7.1.4.5.1.1"),
			(byte) 66);

	static final String ZERO_STRING = Character.toString('\0');

	@Override
	protected void init(Map<String, String> commands) {
		super.init(commands);
		// A missing key leaves any earlier portModeOid in place instead of clearing it.
		if (commands.get(PORT_MODE_KEY) != null) {
			portModeOid = commands.get(PORT_MODE_KEY);
		}
	}

	@Override
	public Vlan createVlan(String ipAddress, Vlan vlan) throws SnmpException {
		Assert.isNotNull(vlan, "Vlan object cannot be null");

		// The helper is disposed in finally, so the target is released even when a set fails.
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		try {
			String vlanId = vlan.getVlanId();
			// The row must exist before its name can be set, so creation is sent as its own
			// request; with the default createAndWait the row stays inactive until it is activated
			// below.
			helper.set(dot1qVlanStaticRowStatus.createValue(vlanId,
					getCreateRowValue()));
			ISnmpValue[] values = { dot1qVlanStaticName.createValue(vlanId,
					vlan.getName() == null ? "" : vlan.getName()) };

			helper.set(values);

			// A disabled VLAN is left in whatever state the create value put it in.
			if (vlan.isEnabled()) {
				helper.set(dot1qVlanStaticRowStatus.createValue(vlanId, ACTIVATE));
			}
		} finally {
			helper.disposeTarget();
		}
		return vlan;
	}

	/**
	 * Row-status value used to create a VLAN row; a subclass may return CREATE_AND_GO instead.
	 */
	protected int getCreateRowValue() {
		return CREATE_AND_WAIT;
	}

	@Override
	public void deleteVlan(String ipAddress, int vlanId, boolean onlyIfEmpty)
			throws SnmpException {
		Assert.isNotNull(vlanId, "Vlan object cannot be null");
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		try {
			// With onlyIfEmpty set, a VLAN whose egress bitmap names any port is left in place,
			// and no error is raised.
			if (onlyIfEmpty && hasPorts(helper, vlanId))
				return;
			helper.set(dot1qVlanStaticRowStatus.createValue(
					String.valueOf(vlanId), DESTROY));
		} finally {
			helper.disposeTarget();
		}
	}

	/**
	 * Whether the VLAN's egress port list on the device names any port.
	 */
	protected boolean hasPorts(ISnmpHelper helper, int vlanId) throws SnmpException {
		return !CMUtil.extractBinaryValues((byte[]) helper.get(
				dot1qVlanStaticEgressPorts.createSubOid(vlanId)).getValue()).isEmpty();
	}

	@Override
	public void changePortsStateInVlan(String ipAddress, int vlan,
			Collection<InterfaceVlanPort> ports) throws SnmpException {
		// no-op
	}

	@Override
	public Vlan retrieveVlan(String ipAddress, int vlanId)
			throws SnmpException {
		// Runs the table walk limited to one index, always with ports; an id the device lacks
		// gives an empty list and so null.
		List<Vlan> result = retrieveVlans(ipAddress, 0, vlanId, true);
		if (result.isEmpty())
			return null;
		return result.get(0);
	}

	@Override
	public List<Integer> markAllTrunkPorts(String ipAddress, int vlanId,
			boolean mark) throws SnmpException {

		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		// Mode types are combined as a bit mask, so ports in either trunk mode match.
		List<Integer> result = findPortsByMode(helper,
				SnmpInterfaceMode.TRUNK.getType()
						| SnmpInterfaceMode.TRUNK_ONLY.getType());
		if (result.isEmpty())
			return result;

		// The egress and untagged bitmaps are read in one request, so the unmark check sees the
		// same state.
		ISnmpValue[] egressPorts = helper.get(new SnmpOid[] { dot1qVlanStaticEgressPorts
				.createSubOid(vlanId), dot1qVlanStaticUntaggedPorts
				.createSubOid(vlanId) });
		Reference<byte[]> egress = Reference
				.createReference((byte[]) egressPorts[0].getValue());
		for (Integer port : result) {
			// Marking adds each trunk port to egress; unmarking drops it only when it is not an
			// untagged member, e.g. trunk port 7, untagged in this VLAN, keeps its egress bit.
			if (mark)
				CMUtil.addBit(egress, port);
			else {
				if (!CMUtil.checkExisting((byte[]) egressPorts[1].getValue(),
						port))
					CMUtil.removeBit(egress, port);
			}
		}
		// Only the egress column is written back; the untagged bitmap is not changed here.
		egressPorts[0].setValue((Object) egress.reference);
		helper.set(egressPorts[0]);

		return result;
	}

	@Override
	public void changePortsState(String ipAddress, Collection<SnmpInterface> ports)
			throws SnmpException {
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		// Port-mode writes go out in batches of at most 15 values per set request.
		ArrayList<ISnmpValue> values = new ArrayList<ISnmpValue>(15);
		int i = 0;
		for (SnmpInterface port : ports) {
			values.add(getVlanPortMode().createValue(String.valueOf(port.getIndex()),
					getSnmpIfModeValue(port.getPortMode())));
			++i;
			// The last port flushes whatever is left and leaves the loop; e.g. 32 ports are sent
			// as 15, 15 and 2, and an empty collection sends nothing.
			if (i == ports.size()) {
				helper.set(values.toArray(new ISnmpValue[values.size()]));
				values.clear();
				break;
			}
			if (i % 15 == 0) {
				helper.set(values.toArray(new ISnmpValue[values.size()]));
				values.clear();
			}
		}
	}

	protected abstract int getSnmpIfModeValue(SnmpInterfaceMode portMode);

	/**
	 * Walks the whole port-mode column and returns the port indexes, taken from each value's OID
	 * suffix, whose mapped mode shares any bit with mode.
	 */
	protected List<Integer> findPortsByMode(ISnmpHelper helper, int mode)
			throws SnmpException {
		ISnmpPageIterator pageIterator = helper
				.getColumnInTable(getVlanPortMode().getOid());
		ArrayList<Integer> result = new ArrayList<Integer>(15);
		while (pageIterator.hasNext()) {
			ISnmpPage page = pageIterator.next();
			List<ISnmpValue> values = page.getSnmpValues();
			for (ISnmpValue snmpValue : values) {
				if ((getMode((Integer) snmpValue.getValue()) & mode) == 0)
					continue;

				result.add(Integer.parseInt(SnmpOid.getSnmpIndex(
						getVlanPortMode().getOid(), snmpValue.getOid())));
			}
		}
		return result;
	}

	protected abstract int getMode(Integer value);

	protected ISnmpValueType getVlanPortMode() {
		return portMode;
	}

	@Override
	public List<Vlan> retrieveVlans(String ipAddress, int vlanType,
			boolean withPorts) throws SnmpException {
		return retrieveVlans(ipAddress, vlanType, -1, withPorts);
	}

	protected List<Vlan> retrieveVlans(String ipAddress, int vlanType,
			int vlanId, boolean withPorts) throws SnmpException {
		// Only vlanType 0 is accepted; a vlanId of -1 selects every VLAN.
		Assert.isTrue(vlanType == 0);
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		helper.setDefaultPageSize(10);

		// The port-mode and PVID maps are built only when ports are wanted; otherwise they stay
		// null, and createVlanObject does not pass them on.
		Map<Integer, SnmpInterface> interfaces = withPorts ? new HashMap<Integer, SnmpInterface>(
				30)
				: null;
		if (withPorts) {
			ISnmpPageIterator pageIterator = helper
					.getColumnInTable(getVlanPortMode().getOid());

			while (pageIterator.hasNext()) {
				ISnmpPage page = pageIterator.next();
				List<ISnmpValue> values = page.getSnmpValues();

				for (ISnmpValue snmpValue : values) {
					int mode = getMode((Integer) snmpValue.getValue());
					Integer index;
					SnmpInterface port;
					// Each port is keyed by the index in its OID suffix and gets a detached
					// SnmpInterface that holds only its index and mode.
					interfaces.put(index = Integer.parseInt(SnmpOid
									.getSnmpIndex(getVlanPortMode().getOid(),
											snmpValue.getOid())), port = new SnmpInterface(null));
					port.setIndex(index);
					port.setPortMode(SnmpInterfaceMode.getType(mode));
				}
			}
		}

		Map<Integer, Number> pvids = withPorts ? new HashMap<Integer, Number>(
				30)
				: null;
		if (withPorts) {
			ISnmpPageIterator pageIterator = helper.getColumnInTable(dot1qPvid
					.getOid());

			while (pageIterator.hasNext()) {
				ISnmpPage page = pageIterator.next();
				List<ISnmpValue> values = page.getSnmpValues();

				for (ISnmpValue snmpValue : values) {
					// PVIDs are kept as Number and compared with the VLAN id through longValue in
					// createPorts.
					pvids.put(Integer.parseInt(SnmpOid.getSnmpIndex(dot1qPvid
							.getOid(), snmpValue.getOid())),
							(Number) snmpValue.getValue());
				}
			}
		}

		return retrieveVlanFromMib(ipAddress, vlanId, helper, interfaces,
				pvids, withPorts);
	}

	protected List<Vlan> retrieveVlanFromMib(String ipAddress, int vlanId,
			ISnmpHelper helper, Map<Integer, SnmpInterface> interfaces,
			Map<Integer, Number> pvids, boolean withPorts)
			throws SnmpTimedoutException, SnmpException {
		ISnmpRowPageIterator pageIterator;

		// A VLAN id below 1 walks the whole table; otherwise the walk is bounded to the one row
		// with that index.
		if (vlanId < 1)
			pageIterator = helper.getSubTable(dot1qVlanStaticEntry, new int[] {
				1, 2, 3, 4, 5 });
		else
			pageIterator = helper.getSubTable(dot1qVlanStaticEntry, new int[] {
					1, 2, 3, 4, 5 }, vlanId, vlanId);
		List<Vlan> result = new ArrayList<Vlan>(20);

		while (pageIterator.hasNext()) {
			ISnmpRowPage page = pageIterator.next();
			List<ISnmpRow> rows = page.getSnmpRows();
			for (ISnmpRow snmpRow : rows)
				result.add(createVlanObject(ipAddress, interfaces, pvids,
						snmpRow, withPorts));
		}
		return result;
	}

	protected Vlan createVlanObject(String ipAddress,
			Map<Integer, SnmpInterface> interfaces, Map<Integer, Number> pvids,
			ISnmpRow snmpRow, boolean withPorts) {
		// Row cells follow the requested column order, so cell 0 is the name, 1 egress, 3 untagged
		// and 4 row status.
		byte[] bytes = (byte[]) snmpRow.get(0).getValue();
		// Zero bytes are stripped from the name before it becomes a String in the platform
		// charset.
		int length = cleanBytes(bytes);
		String vlanName = new String(bytes, 0, length);
		Vlan vlan = new Vlan(vlanName, null, snmpRow
				.getRowIndex(), ipAddress);

		// Only RowStatus active (1) counts as enabled; any other status reads as disabled.
		vlan.setEnabled((1 == ((Integer) snmpRow.get(4).getValue()).intValue()));

		// Without ports, the raw port numbers are stored on the VLAN; with ports, each becomes an
		// InterfaceVlanPort linked to its interface and PVID.
		Collection<Integer> untaggedPorts = unmarshalUntaggedPorts(snmpRow
				.get(3));
		if (withPorts)
			createPorts(vlan, untaggedPorts, interfaces, pvids,
					EInterfaceVlanPortType.Untagged);
		else
			vlan.setUntaggedPorts(untaggedPorts);

		// Tagged membership is derived from both the egress and the untagged bitmaps.
		Collection<Integer> taggedPorts = unmarshalTaggedPorts(
				snmpRow.get(1), snmpRow.get(3));
		if (withPorts)
			createPorts(vlan, taggedPorts, interfaces, pvids,
					EInterfaceVlanPortType.Tagged);
		else
			vlan.setTaggedPorts(taggedPorts);

		return vlan;
	}

	// Removes zero bytes in place and returns the resulting length.
	private int cleanBytes(byte[] bytes) {
		if (bytes.length == 0)
			return 0;
		// A trailing zero is dropped first, and each earlier zero is closed up by shifting the
		// tail left; e.g. {'a',0,'b',0} starts at length 3, the zero at 1 is overwritten by 'b',
		// and 2 is returned for "ab".
		int length = bytes[bytes.length - 1] == 0 ? bytes.length - 1 : bytes.length;
		for (int i = bytes.length - 2; i > -1; --i) {
			if (bytes[i] == 0) {
				System.arraycopy(bytes, i + 1, bytes, i, length - i - 1);
				--length;
			}
		}
		return length;
	}

	protected Collection<Integer> unmarshalUntaggedPorts(ISnmpValue untagged) {
		return CMUtil.extractBinaryValues((byte[]) untagged.getValue());
	}

	protected Collection<Integer> unmarshalTaggedPorts(ISnmpValue tagged,
			ISnmpValue untagged) {
		return CMUtil.extractBinaryValues((byte[]) tagged.getValue(),
				(byte[]) untagged.getValue());
	}

	private void createPorts(Vlan vlan, Collection<Integer> ports,
			Map<Integer, SnmpInterface> interfaces,
			Map<Integer, Number> pvids, EInterfaceVlanPortType flag) {
		int vlanId = Integer.parseInt(vlan.getVlanId());
		for (Integer portId : ports) {
			InterfaceVlanPort port = new InterfaceVlanPort();
			EInterfaceVlanPortType type = flag;
			SnmpInterface iff = interfaces.get(portId);
			// An untagged member whose PVID equals this VLAN becomes NATIVE when its interface has
			// a known mode other than ACCESS, and ACCESS otherwise; e.g. port 3, untagged in VLAN
			// 10 with PVID 10 and mode TRUNK, becomes NATIVE.
			if (flag == EInterfaceVlanPortType.Untagged && pvids.get(portId) != null && pvids.get(portId).longValue() == vlanId) {
				if (iff != null && iff.getPortMode() != null
						&& iff.getPortMode() != SnmpInterfaceMode.ACCESS)
					type = EInterfaceVlanPortType.NATIVE;
				else
					type = EInterfaceVlanPortType.ACCESS;
			}
			port.setType(type.getType());
			port.setVlan(vlan);
			// iff is null when the port was absent from the port-mode column.
			port.setSnmpInterface(iff);
			port.setPortIndex(portId);
			port.setVlanIndex(Integer.parseInt(vlan.getVlanId()));

			vlan.addTointerfaceVlanPorts(port);
		}
	}

	@Override
	public void assignPorts(String ipAddress,
			Collection<InterfaceVlanPort> ports) throws SnmpException {
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);

		assignPorts(helper, ports);
	}

	protected void assignPorts(ISnmpHelper helper,
			Collection<InterfaceVlanPort> ports) throws SnmpException {

		// An empty collection reads and writes nothing.
		if (ports.isEmpty())
			return;

		// Distinct VLAN indexes in first-seen order, so each VLAN row is read and written once
		// however many ports refer to it.
		List<Integer> vlanIndexList = new ArrayList<Integer>(ports.size());
		for (InterfaceVlanPort port : ports) {
			if (!vlanIndexList.contains(port.getVlanIndex()))
				vlanIndexList.add(port.getVlanIndex());
		}

		for (Integer vlanIndex : vlanIndexList) {
			// Only columns 2 to 4 are fetched, so cell 0 is egress, 1 forbidden egress and 2
			// untagged; the first row of the first page is taken as the requested VLAN.
			ISnmpRow row = helper.getSubTable(dot1qVlanStaticEntry,
					new int[] { 2, 3, 4 }, vlanIndex, vlanIndex).next()
					.getSnmpRows().get(0);
			// Reference holders let the CMUtil bit helpers change the bitmap seen by later ports;
			// the final arrays are copied back into the row cells after every port is processed.
			Reference<byte[]> egress = Reference.createReference((byte[]) row
					.get(0).getValue());
			Reference<byte[]> untagged = Reference.createReference((byte[]) row
					.get(2).getValue());

			ArrayList<ISnmpValue> changing = new ArrayList<ISnmpValue>(
					ports.size());
			// The egress and untagged cells are always written, plus one PVID value for each
			// NATIVE port.
			changing.add(row.get(0));
			changing.add(row.get(2));

			for (InterfaceVlanPort port : ports) {
				if (port.getVlanIndex() == vlanIndex) {

					int portIndex = port.getPortIndex();
					// Only None, Untagged, Tagged and NATIVE change anything; other types leave
					// the bitmaps as they are.
					switch (EInterfaceVlanPortType.getType(port.getType())) {
					case None:
						processRemovePort(helper, egress, untagged, portIndex,
								vlanIndex);
						break;
					case Untagged:
						processUntaggedPort(helper, egress, untagged, portIndex);
						break;
					case Tagged:
						processTaggedPort(helper, egress, untagged, portIndex);
						break;
					case NATIVE:
						changing.add(processNativePort(helper, egress,
								untagged, portIndex, vlanIndex));
						break;
					}
				}
			}
			row.get(0).setValue((Object) egress.reference);
			row.get(2).setValue((Object) untagged.reference);

			// One set per VLAN carries both bitmaps and any PVID changes together.
			helper.set(changing.toArray(new ISnmpValue[changing.size()]));
			changing.clear();
		}
	}

	private void processTaggedPort(ISnmpHelper helper,
			Reference<byte[]> egress, Reference<byte[]> untagged, int port)
			throws SnmpException {
		// A tagged member is set in egress and cleared in untagged.
		CMUtil.addBit(egress, port);
		CMUtil.removeBit(untagged, port);
	}

	private void processUntaggedPort(ISnmpHelper helper,
			Reference<byte[]> egress, Reference<byte[]> untagged, int port)
			throws SnmpException {
		// Untagged membership reuses the tagged step to set the egress bit, then also sets the
		// untagged bit.
		processTaggedPort(helper, egress, untagged, port);
		CMUtil.addBit(untagged, port);
	}

	private void processRemovePort(ISnmpHelper helper,
			Reference<byte[]> egress, Reference<byte[]> untagged, int port,
			int vlan) throws SnmpException {
		// a port cannot be removed from the vlan that is its pvid
		Assert
				.isTrue(((Integer) helper.get(
						dot1qPvid.getOid().createSubOid(port)).getValue())
						.intValue() != vlan);
		// Removal clears both bitmaps, but only after the PVID check above has passed.
		CMUtil.removeBit(egress, port);
		CMUtil.removeBit(untagged, port);
	}

	private ISnmpValue processNativePort(ISnmpHelper helper,
			Reference<byte[]> egress, Reference<byte[]> untagged, int port,
			int vlan) throws SnmpException {
		// A native port is an untagged member whose PVID also moves to this VLAN; the PVID value
		// is returned so the caller can add it to the same set, e.g. port 5 on VLAN 10 gives a
		// PVID write of 10 at index 5.
		processUntaggedPort(helper, egress, untagged, port);
		return dot1qPvid.createValue(port, vlan);
	}

	@Override
	public void updateVlan(String ipAddress, Vlan vlan) throws SnmpException {
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);

		// Name and row status go in one set; enabled maps to active and disabled to notInService,
		// so the row is kept either way.
		if (vlan.isEnabled())
			helper.set(new ISnmpValue[] {
					dot1qVlanStaticName.createValue(vlan
							.getVlanId(), vlan.getName()),
					dot1qVlanStaticRowStatus.createValue(vlan
							.getVlanId(), ACTIVATE) });
		else
			helper.set(new ISnmpValue[] {
					dot1qVlanStaticName.createValue(vlan
							.getVlanId(), vlan.getName()),
					dot1qVlanStaticRowStatus.createValue(vlan
							.getVlanId(), NOT_IN_SERVICE) });

	}
}
