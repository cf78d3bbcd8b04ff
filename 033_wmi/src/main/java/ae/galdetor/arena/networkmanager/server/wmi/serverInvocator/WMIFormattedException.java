package ae.galdetor.arena.networkmanager.server.wmi.serverInvocator;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.wmi.model.IWMIException;

/**
 * Wraps a WMI exception as an ArenaException, with the device address as
 * source and the WMI error number as error code.
 */
public class WMIFormattedException extends ArenaException {

	private static final long serialVersionUID = 1L;

	private IWMIException exception;

	public WMIFormattedException(IWMIException exp, int severity,String ipAddress) {
		super(exp.getMessage(), exp.getCause());
		this.exception = exp;
		this.severity = severity;
		this.sourceException = ipAddress;
		try{
			// The error number is written in hex, e.g. 255 gives "ff". If that throws, the number
			// is read again and written in decimal, and a second failure propagates from the
			// constructor.
			this.errorCode = Integer.toHexString(exception.getErrorNumber());
		}catch (Throwable e) {
			this.errorCode = new StringBuilder().append(exception.getErrorNumber()).toString();
		}
	} 
	
	
}
