/*
 * Reads a single OID per interface and keeps only the rows whose interface index was requested,
 * mapping each index to its value. A reported value of "-1" is stored as null. The constructor
 * installs a parameter builder that passes this invocator's OID and label into each invocation.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.snmp.invocator.custom;

import ae.galdetor.arena.networkManager.common.activeMonitor.model.IInvocatorParametersBuilder;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.InvocationSettings;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorConstants;
import ae.galdetor.arena.networkManager.server.activeMonitor.snmp.invocator.GenericSnmpInvocator;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FilteredSnmpInvocator extends GenericSnmpInvocator {

	private static final long serialVersionUID = 7580476669051645539L;
	private final String label;
	private final String oid;

	public FilteredSnmpInvocator(String oid, String label) {
		super();
		this.oid = oid;
		this.label = label;
		// The builder field is inherited, and getParameterBuilder hands this instance out.
		this.builder = new GenericSnmpParameterBuilder(this);
	}

	@Override
	protected Map<Integer, Object> filterValues(
			List<? extends Object> snmpResult, int[] requiredInterfaces) {
		// A LinkedHashMap keeps the SNMP row order, and a later row with the same index overwrites
		// the earlier one.
		Map<Integer, Object> result = new LinkedHashMap<Integer, Object>();
		for (Object objects : snmpResult) {
			ISnmpValue[] val = ((ISnmpRow) objects).getSnmpValues();

			// Only the first value of each row is read; the interface index comes from its OID.
			int interfaceIndex = val[0].getOid().getLastRightDigit();

			// Arrays.binarySearch needs requiredInterfaces sorted ascending, otherwise requested
			// indexes may be missed.
			if (Arrays.binarySearch(requiredInterfaces, interfaceIndex) > -1) {
				Object theValue = val[0].getValue();
				// The index is still put into the map with a null value, so "reported -1" stays
				// distinct from "not returned". A non-String value never equals "-1".
				if (theValue.equals("-1")) {
					result.put(interfaceIndex, null);
				} else {
					result.put(interfaceIndex, theValue);
				}
			}
		}
		return result;
	}

	@Override
	public IInvocatorParametersBuilder getParameterBuilder() {
		return builder;
	}

	class GenericSnmpParameterBuilder implements IInvocatorParametersBuilder {

		private static final long serialVersionUID = 1L;
		private final FilteredSnmpInvocator invocator;

		public GenericSnmpParameterBuilder(FilteredSnmpInvocator invocator) {
			this.invocator = invocator;
		}

		@Override
		public Map<String, Object> buildParameters(InvocationSettings settings) {
			Map<String, Object> result = new HashMap<String, Object>();
			// The "OID" key is a literal, while the label key comes from ActiveMonitorConstants.
			result.put("OID", invocator.getOID());
			result.put(ActiveMonitorConstants.OID_STR_LABEL, invocator.getLabel());
			return result;
		}

	}

	public String getOID() {
		return oid;
	}

	public String getLabel() {
		return label;
	}

}
