/*
 * Wraps a failure from the com4j layer as an IWMIException and keeps the ComException found as the
 * direct cause of the wrapped exception. The error number, message and GUID come from that COM
 * exception and its error info, with -1, the superclass message or null when they are absent.
 */
package ae.galdetor.arena.wmi.com4j;

import ae.galdetor.arena.wmi.model.IWMIException;

import com4j.ComException;

public class Com4JWMIException extends IWMIException {

	private static final long serialVersionUID = 7828905524451911007L;

	private ComException comExc;

	protected Com4JWMIException(Exception exp) {
		Throwable th = exp.getCause();
		// Only the direct cause is checked, so a ComException deeper in the chain leaves comExc
		// null.
		if (th != null && th instanceof ComException) {
			comExc = (ComException) th;
		} else {
			return;

		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ae.galdetor.arena.wmi.model.IWMIException#getErrorNumber()
	 */
	@Override
	public int getErrorNumber() {
		if (comExc != null)
			return comExc.getHRESULT();
		else
			return -1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		if (comExc != null && comExc.getErrorInfo() != null) {
			return comExc.getErrorInfo().getDescription();
		}
		return super.getMessage();
	}

	@Override
	public String getGuid() {
		if (comExc != null && comExc.getErrorInfo() != null && comExc.getErrorInfo().getGuid() != null)
			return comExc.getErrorInfo().getGuid().toString();
		else
			return null;
	}

}
