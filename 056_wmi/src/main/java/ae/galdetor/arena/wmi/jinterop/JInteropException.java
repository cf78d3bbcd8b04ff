/*
 * Exposes a j-Interop exception as a WMI exception, taking its error number and message from the
 * wrapped exception. The GUID is always "N/A".
 */
package ae.galdetor.arena.wmi.jinterop;

import ae.galdetor.arena.wmi.model.IWMIException;

import org.jinterop.dcom.common.JIException;

public class JInteropException extends IWMIException {
	private static final long serialVersionUID = -4833244353799543221L;

	private JIException realException;

	public JInteropException(JIException realException) {
		this.realException = realException;

	}

	@Override
	public int getErrorNumber() {
		return realException.getErrorCode();
	}

	@Override
	public String getGuid() {
		return "N/A";
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		return realException.getMessage();
	}

	/*
	 * (non-Javadoc)
	 * @see ae.galdetor.arena.wmi.model.IWMIException#isCriticalException()
	 */
	@Override
	public boolean isCriticalException() {
		// 0xC0000022 (STATUS_ACCESS_DENIED)
		if (getErrorNumber() == -1073741790) {
			return true;
		} else {
			// Any other error code defers to the base class rule, so this status is the only one
			// forced to critical here.
			return super.isCriticalException();
		}
	}

}
