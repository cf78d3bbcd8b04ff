/*
 * Reads a WMI qualifier's name, flags and value from its dispatch object once, in the constructor,
 * converting the value through JinteropUtil by its variant type.
 */
package ae.galdetor.arena.wmi.jinterop;

import ae.galdetor.arena.wmi.model.AWMIQualifier;

import org.jinterop.dcom.common.JIException;
import org.jinterop.dcom.core.JIVariant;
import org.jinterop.dcom.impls.automation.IJIDispatch;

/**
 * This's the implementation of {@link AWMIQualifier} class using JInterop
 * framework
 * 
 * 
 */
public class JInteropQualifier extends AWMIQualifier {

	/**
	 * Set from the array flag of the value's variant type.
	 */
	private boolean array = false;

	/**
	 * Any JIException from these reads propagates, so a qualifier exists only if every property
	 * was read.
	 */
	public JInteropQualifier(IJIDispatch wbemObjectDispatch) throws JIException {
		this.name = wbemObjectDispatch.get("name").getObjectAsString2()
				.toString();

		this.amended = wbemObjectDispatch.get("IsAmended").getObjectAsBoolean();
		this.local = wbemObjectDispatch.get("IsLocal").getObjectAsBoolean();
		this.overridable = wbemObjectDispatch.get("IsOverridable")
				.getObjectAsBoolean();
		this.propgateToInstance = wbemObjectDispatch.get("PropagatesToInstance")
				.getObjectAsBoolean();
		this.propgateToSubClass = wbemObjectDispatch.get("PropagatesToSubClass")
				.getObjectAsBoolean();
		int type = wbemObjectDispatch.get("value").getType();
		// VT_ARRAY is a bit combined with the element type, so masking detects arrays of any
		// element type; the full type code still drives the conversion.
		this.array = (type & JIVariant.VT_ARRAY) != 0;
		JIVariant var = wbemObjectDispatch.get("value");
		this.value = JinteropUtil.getValue(type, var);
	}

	@Override
	public boolean isArray() {
		return array;
	}

}
