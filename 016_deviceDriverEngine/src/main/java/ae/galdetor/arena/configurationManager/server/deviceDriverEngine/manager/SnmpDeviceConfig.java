package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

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
import ae.galdetor.arena.snmplib.exception.CannotCovertStringToSnmpValueException;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * 
 * Provide utilities methods for any SNMP device configuration DDE.
 * 
 */
public abstract class SnmpDeviceConfig {

	protected SnmpDeviceConfig() {
	}

	/**
	 * Can be overriden when some {@link ISnmpValue} must be modified before
	 * setting (considering the context).
	 * 
	 * @param object
	 *            source object used to construct at least one of the
	 *            {@link ISnmpValue}
	 * @param features
	 *            navigation path used to get value from object
	 * @param value
	 *            value
	 * @return new value.
	 */
	protected String custmoizeValue(EObject object, EStructuralFeature[] features, Object value) {
		// Returning null from an override makes generateSnmpValue return null, so that mapping
		// adds no value. The default never returns null for a non-null value.
		return value.toString();
	}

	/**
	 * Generate snmp values according to existing mapping. Please note that mapping are identified
	 * by checking type against given object argument.
	 * 
	 * @param idx
	 *            index of the value to set (e.g. row index of an entry in MIB)
	 * @param containedSource
	 *            object containing data to retrieve using mapping
	 * @param mappings
	 *            list of mappings describing the values to set
	 * @param allValues
	 *            place where SNMP values will be placed
	 */
	protected void generateSnmpValues(String idx, EObject containedSource, List<MibObjectMapping> mappings,
			List<ISnmpValue> allValues) throws CannotCovertStringToSnmpValueException {
		// generate new snmp value according to mapping
		ISnmpValue val;
		// Mappings whose class does not match, or whose path ends on a null, give null and are
		// skipped. allValues therefore keeps the order of the mappings that did produce a value.
		for (MibObjectMapping mapping : mappings) {
			val = generateSnmpValue(idx, mapping, containedSource);
			if (val != null)
				allValues.add(val);
		}
	}

	/**
	 * Generate a {@link ISnmpValue} using the given mapping.
	 * 
	 * @param idx
	 *            index of the value to set (e.g. row index of an entry in MIB)
	 * @param mapping
	 *            mappings describing how to navigate through EObject to retrieve value
	 * @param object
	 *            EObject where attribute value will be extracted
	 * @return
	 * @throws CannotCovertStringToSnmpValueException
	 */
	protected ISnmpValue generateSnmpValue(String idx, MibObjectMapping mapping, EObject object)
			throws CannotCovertStringToSnmpValueException {
		// A mapping applies only to instances of its EClass, so one list of mappings can be run
		// against objects of different types.
		if (!mapping.getEClass().isInstance(object)) {
			return null;
		}
		EObject containedSource = object;
		// Customization always gets the object the navigation started from, not the intermediate
		// object where the value was finally read.
		EObject sourceToCustomize = containedSource;
		// generate features from path
		EStructuralFeature[] features = new EStructuralFeature[mapping.getFeatureCount()];
		int i = 0;
		// The first level uses getFeature(). Deeper levels read getFeatures() from position 1
		// onward, so the path length is getFeatureCount().
		features[i] = containedSource.eClass().getEStructuralFeature(mapping.getFeature());
		Object val = containedSource.eGet(features[i++]);
		if (val == null) {
			return null;
		}
		// go to deeper level according to mapping
		int[] feats = mapping.getFeatures();
		for (; i < features.length; i++) {
			// Navigation continues only through EObject values. A plain attribute reached before
			// the end of the path gives no value rather than a partial one.
			if (val != null && val instanceof EObject) {
				containedSource = (EObject) val;
				features[i] = containedSource.eClass().getEStructuralFeature(feats[i]);
				val = containedSource.eGet(features[i]);
			} else {
				val = null;
				break;
			}
		}
		// set value (if exist)
		if (val != null) {
			val = custmoizeValue(sourceToCustomize, features, val);
			// This variant passes idx, so the created value is tied to the given row index. The
			// fallback variant below creates it without one.
			if (val != null)
				return mapping.getSnmpValueType().createValue(idx, val.toString());
		}
		return null;
	}

	/**
	 * Generate snmp values according to existing mapping, fallback in second object if mapping class
	 * doesn't match the first.
	 * 
	 * @param primaryObject
	 *            object that will be used first to retrieve data for mapping
	 * @param fallbackObject
	 *            object used when mapping doesn't match primary object
	 * @param mappings
	 *            list of mappings describing the values to set
	 * @param allValues
	 *            place where SNMP values will be placed
	 */
	protected void generateSnmpValues(EObject primaryObject, EObject fallbackObject,
			List<MibObjectMapping> mappings, List<ISnmpValue> allValues) throws CannotCovertStringToSnmpValueException {
		// generate new snmp value according to mapping
		ISnmpValue val;
		for (MibObjectMapping mapping : mappings) {
			val = generateSnmpValue(mapping, primaryObject, fallbackObject);
			if (val != null)
				allValues.add(val);
		}
	}

	/**
	 * Generate snmp values according to existing mapping. Please note that mapping are identified by
	 * checking type against given object argument.
	 * 
	 * @param object
	 *            object containing data to retrieve using mapping
	 * @param mappings
	 *            list of mappings describing the values to set
	 * @param allValues
	 *            place where SNMP values will be placed
	 */
	protected void generateSnmpValues(EObject object, List<MibObjectMapping> mappings,
			List<ISnmpValue> allValues) throws CannotCovertStringToSnmpValueException {
		// Passes no fallback object, so each mapping is evaluated against the given object only.
		this.generateSnmpValues(object, null, mappings, allValues);
	}

	/**
	 * Generate a {@link ISnmpValue} using the given mapping by using first an object, then the
	 * second if class not match.
	 * 
	 * @param mapping
	 *            mappings describing how to navigate through EObject to retrieve value
	 * @param primaryObject
	 *            EObject where attribute value will be extracted if it matches the mapping class
	 * @param fallbackObject
	 *            EObject used otherwise
	 * @return
	 * @throws CannotCovertStringToSnmpValueException
	 */
	@SuppressWarnings("null")
	protected ISnmpValue generateSnmpValue(MibObjectMapping mapping, EObject primaryObject,
			EObject fallbackObject) throws CannotCovertStringToSnmpValueException {
		// The primary object wins when it matches the mapping class. Otherwise the fallback is
		// used without its class being checked.
		EObject containedSource = mapping.getEClass().isInstance(primaryObject) ? primaryObject : fallbackObject;
		if (containedSource == null) {
			return null;
		}
		EObject sourceToCustomize = containedSource;
		// generate features from path
		EStructuralFeature[] features = new EStructuralFeature[mapping.getFeatureCount()];
		int i = 0;
		features[i] = containedSource.eClass().getEStructuralFeature(mapping.getFeature());
		Object val = containedSource.eGet(features[i++]);
		// go to deeper level according to mapping
		int[] feats = mapping.getFeatures();
		for (; i < features.length; i++) {
			// Every intermediate value on the path must be an EObject or null. A null ends
			// navigation with no value.
			containedSource = (EObject) val;
			if (containedSource == null) {
				val = null;
				break;
			}
			features[i] = containedSource.eClass().getEStructuralFeature(feats[i]);
			val = containedSource.eGet(features[i]);
		}
		// set value (if exist)
		if (val != null) {
			val = custmoizeValue(sourceToCustomize, features, val);
			if (val != null)
				return mapping.getSnmpValueType().createValue(val.toString());
		}
		return null;
	}

	/**
	 * Generate a {@link ISnmpValue} using the given mapping.
	 * 
	 * @param object
	 *            objec to extract data for mapping
	 * @param mapping
	 *            mapping used to extract data
	 * @return generated {@link ISnmpValue}
	 * @throws CannotCovertStringToSnmpValueException
	 */
	protected ISnmpValue generateSnmpValue(MibObjectMapping mapping, EObject object)
			throws CannotCovertStringToSnmpValueException {
		return generateSnmpValue(mapping, object, null);
	}

	/**
	 * -1 means not configured. createHelper applies these fields only when they are positive.
	 */
	protected int delay = -1;

	protected int maxRepetitions = -1;

	protected ISnmpHelper createHelper(String deviceIpAddress, boolean snmpV3) {
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(deviceIpAddress, 3000);
		// Network delay and bulk max-repetitions are applied only to helpers created for SNMPv3.
		// Other helpers keep the library's settings.
		if (snmpV3) {
			if (delay > 0) helper.setNetowrkDelay(delay);
			if (maxRepetitions > 0) helper.setBulkMaxRepetitions(maxRepetitions);
		}
		return helper;
	}

	/**
	 * Return last index of existing row within the given table.
	 * 
	 * @param helper
	 *            helper to use to fetch data from device
	 * @param columnOid
	 *            oid of the first table
	 * @return index of the last row
	 * @throws SnmpException
	 *             if an arena problem occurr while retrieving data
	 */
	protected String getLatestIndex(ISnmpHelper helper, SnmpOid columnOid) throws SnmpException {
		ISnmpPageIterator pageIterator = helper.getColumnInTable(columnOid);
		// An empty table yields "1".
		String latestIndex = "1";
		String oidStr = columnOid + ".";
		while (pageIterator.hasNext()) {
			ISnmpPage page = pageIterator.next();
			List<ISnmpValue> pageValues = page.getSnmpValues();
			if (pageValues.isEmpty())
				break;
			// The index is the OID suffix after the column OID and a dot. For example, column
			// 1.3.6.1.2 and value 1.3.6.1.2.7 give "7". Only the last value of the last non-empty
			// page is kept.
			latestIndex = pageValues.get(pageValues.size() - 1).getOid().getOidString().replace(oidStr, "");
		}
		return latestIndex;
	}

	/**
	 * Return list of existing indexes in the given table.
	 * 
	 * @param helper
	 *            helper to use to fetch data from device
	 * @param columnOid
	 *            oid of the first column
	 * @return list of indexes in the given table
	 * @throws SnmpException
	 *             if an arena problem occurr while retrieving data
	 */
	protected List<String> getIndexes(ISnmpHelper helper, SnmpOid columnOid) throws SnmpException {
		ISnmpPageIterator pageIterator = helper.getColumnInTable(columnOid);
		// 100 is only an initial capacity; the list grows as needed.
		List<String> indexes = new ArrayList<String>(100);
		String oidStr = columnOid + ".";
		while (pageIterator.hasNext()) {
			ISnmpPage page = pageIterator.next();
			List<ISnmpValue> pageValues = page.getSnmpValues();
			// The walk stops at the first empty page even if the iterator reports more pages.
			if (pageValues.isEmpty())
				break;
			for (ISnmpValue val : pageValues)
				indexes.add(val.getOid().getOidString().replace(oidStr, ""));
		}
		return indexes;
	}

	protected static ISnmpValueType createSnmpValueType(byte syntax, String oid) {
		return SnmpElementFactory.getInstance().createSnmpValueType(new SnmpOid(oid), syntax);
	}

	protected static ISnmpValueType createSnmpValueType(byte syntax, SnmpOid oid) {
		return SnmpElementFactory.getInstance().createSnmpValueType(oid, syntax);
	}

	/**
	 * Empty input returns null, not an empty array. The input must have an even length, because
	 * every index reads two bytes.
	 */
	protected int[] extractAceIndexes(byte[] aceSet) {
		if (aceSet.length == 0)
			return null;
		int[] entriesIndexes = new int[aceSet.length / 2];
		int value;
		// each index is a big-endian unsigned 16-bit value
		for (int i = 0; i < aceSet.length; i += 2) {
			// Masking with 0xFF undoes Java's signed byte widening; without it, 0x80 would become
			// negative. Bytes 0x01 0x02 give 0x0102 = 258.
			value = aceSet[i + 1] & 0xFF;
			value |= (aceSet[i] & 0xFF) << 8;
			entriesIndexes[i / 2] = value;
		}
		return entriesIndexes;
	}

	protected Map<Integer, ISnmpRow> fetchSubTable(ISnmpHelper helper, SnmpOid entryOid, int[] indexes)
			throws SnmpException {
		// By default only active entries are returned.
		return fetchSubTable(helper, entryOid, indexes, true);
	}

	protected Map<Integer, ISnmpRow> fetchSubTable(ISnmpHelper helper, SnmpOid entryOid, int[] indexes,
			boolean activeEntries) throws SnmpException {
		ISnmpRowPageIterator iter = helper.getSubTable(entryOid, indexes);
		Map<Integer, ISnmpRow> result = new HashMap<Integer, ISnmpRow>();
		while (iter.hasNext()) {
			ISnmpRowPage page = iter.next();
			List<ISnmpRow> items = page.getSnmpRows();
			for (ISnmpRow row : items) {
				// The last column is read as the row status and must hold a Number. When
				// filtering, only rows whose value is 1 are kept.
				if (activeEntries && ((Number) row.get(row.getColumnCount() - 1).getValue()).intValue() != 1)
					continue;
				// Rows are keyed by row index, so a repeated index keeps the later row.
				result.put(Integer.valueOf(row.getRowIndex()), row);
			}
		}
		return result;
	}

	protected ISnmpRow fetchRow(ISnmpHelper helper, SnmpOid entryOid, int[] indexes, int rowIndex) throws SnmpException {
		// A range from rowIndex to rowIndex asks for a single row. Only the first row of the first
		// page is returned, and null when there is no such row.
		ISnmpRowPageIterator iter = helper.getSubTable(entryOid, indexes, rowIndex, rowIndex);
		if (iter.hasNext()) {
			ISnmpRowPage page = iter.next();
			List<ISnmpRow> items = page.getSnmpRows();
			return items.isEmpty() ? null : items.get(0);
		}
		return null;
	}

	/**
	 * Create {@link ISnmpValue} from a given list.
	 * 
	 * @param snmpValues
	 *            list to add values to
	 * @param values
	 *            values tables
	 * @throws SnmpException
	 */
	protected void addSnmpValue(List<ISnmpValue> snmpValues, Object[][] values) throws SnmpException {
		ISnmpValue val;
		SnmpElementFactory factory = SnmpElementFactory.getInstance();
		// Each inner array must be {SnmpOid, Byte syntax, value} in that order; any other layout
		// fails the casts.
		for (int i = 0; i < values.length; i++) {
			val = factory.createSnmpValue(//
					(SnmpOid) values[i][0], //
					((Byte) values[i][1]).byteValue(), //
					values[i][2]);
			snmpValues.add(val);
		}
	}

}
