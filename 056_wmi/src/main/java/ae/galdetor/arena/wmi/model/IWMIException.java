/*
 * Base checked exception for WMI failures. Subclasses supply an error number and identifier, and
 * three specific error numbers are classed as critical.
 */
package ae.galdetor.arena.wmi.model;

public abstract class IWMIException extends Exception {
	
	private static final long serialVersionUID = -6924952899794347052L;

	public abstract int getErrorNumber();
	
	public abstract String getGuid();
	
	public boolean isCriticalException() {
		
		// Integer.toHexString gives the unsigned lowercase hex form of a negative int without
		// prefix or leading zeros, so the comparisons below ignore case.
		String errorNoInHex =  Integer.toHexString(getErrorNumber());
		
		if( "80070005".equalsIgnoreCase(errorNoInHex) ) {
			return true;
		} else if( "800706BA".equalsIgnoreCase(errorNoInHex) ) {
			return true;
		} else if( "80041064".equalsIgnoreCase(errorNoInHex) ) {
			return true;
		} else {
			return false;
		} 
		
	}
	
}
