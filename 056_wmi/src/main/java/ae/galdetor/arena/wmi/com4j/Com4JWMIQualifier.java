/*
 * Snapshots one COM qualifier: the constructor copies its name, flags and value into inherited
 * fields and then disposes the COM qualifier, so the object stays readable afterwards.
 */
package ae.galdetor.arena.wmi.com4j;

import ae.galdetor.arena.wmi.ISWbemQualifier;
import ae.galdetor.arena.wmi.model.AWMIQualifier;

/**
 * The implementation of this class is based on com4j support
 *
 */
public class Com4JWMIQualifier extends AWMIQualifier {
	
	protected Com4JWMIQualifier(ISWbemQualifier qualifier) {
		
		name = qualifier.name();
		amended = qualifier.isAmended();
		overridable = qualifier.isOverridable();
		propgateToInstance = qualifier.propagatesToInstance();
		propgateToSubClass = qualifier.propagatesToSubclass();
		local = qualifier.isLocal();
		value = qualifier.value();
		qualifier.dispose();
	}	
	
	/**
	 * @see ae.galdetor.arena.wmi.model.AWMIQualifier#isArray()
	 */
	public boolean isArray() {
		// True only when the copied value is an Object[]; a null value gives false.
		if(value != null && value instanceof Object[]) return true;
			
		return false;
	}	
	
}
