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
	 * Never set in this class, so isArray always returns false.
	 */
	private boolean array = false;

	/**
	 * Any JIException propagates, and getQualifier then reports the qualifier as absent.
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
		// Value is fetched twice: the first read supplies the type, the second the data.
		int type = wbemObjectDispatch.get("value").getType();
		JIVariant var = wbemObjectDispatch.get("value");
		this.value = JinteropUtil.getValue(type, var);
	}

	@Override
	public boolean isArray() {
		return array;
	}

}
