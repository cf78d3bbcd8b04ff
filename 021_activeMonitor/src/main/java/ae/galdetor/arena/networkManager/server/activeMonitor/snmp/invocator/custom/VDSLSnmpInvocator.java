/*
 * Base class for invocators whose table rows carry a flag as the last OID component. Subclasses
 * supply the OID, label and filter. filterValues keeps a row only when its interface index was
 * requested and its flag equals getFilter(), mapping the index to the row's first value. The inner
 * builder passes the OID and label into each invocation.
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

public abstract class VDSLSnmpInvocator extends GenericSnmpInvocator {

	private static final long serialVersionUID = -7405955569769635314L;

	public VDSLSnmpInvocator() {
		super();
		this.builder = new VDSLSnmpParameterBuilder(this);
	}

	@Override
	public Map<Integer, Object> filterValues(List<? extends Object> snmpResult,
			int[] requiredInterfaces) {
		// A null or empty SNMP result gives null here, not an empty map.
		Map<Integer, Object> result = null;

		if (snmpResult != null && !snmpResult.isEmpty()) {
			result = new LinkedHashMap<Integer, Object>();
			for (Object objects : snmpResult) {
				ISnmpValue[] val = ((ISnmpRow) objects).getSnmpValues();

				String oidString = val[0].getOid().getOidString();
				String[] splittedOID = oidString.split("\\.");
				// The flag is the text after the final dot of the first value's OID, so an OID
				// ending in ".12.1" gives "1".
				String flag = splittedOID[splittedOID.length - 1];

				int interfaceIndex = val[0].getOid().getLastRightDigit();

				// requiredInterfaces must be sorted ascending for the binary search to find
				// present indexes.
				if (Arrays.binarySearch(requiredInterfaces, interfaceIndex) > -1) {
					// This is a string comparison. For a far-end subclass built with "Far",
					// getFilter returns "1", so only rows whose flag is "1" are kept.
					if (flag.equals(getFilter())) {

						result.put(interfaceIndex, val[0].getValue());
					}
				}
			}
		}
		return result;
	}

	public abstract String getOID();

	public abstract String getFilter();

	public abstract String getLabel();

	/**
	 * Inner (non-static) builder that reads getOID and getLabel from the subclass each time
	 * buildParameters runs.
	 */
	class VDSLSnmpParameterBuilder implements IInvocatorParametersBuilder {

		private static final long serialVersionUID = 1L;
		private final VDSLSnmpInvocator invocator;

		public VDSLSnmpParameterBuilder(VDSLSnmpInvocator invocator) {
			this.invocator = invocator;
		}

		@Override
		public Map<String, Object> buildParameters(InvocationSettings settings) {
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("OID", invocator.getOID());
			result.put(ActiveMonitorConstants.OID_STR_LABEL, invocator.getLabel());

			return result;
		}
	}
}
