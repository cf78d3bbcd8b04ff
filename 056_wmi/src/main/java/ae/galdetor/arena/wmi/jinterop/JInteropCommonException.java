/*
 * Adapts either a wrapped throwable or a plain message to the WMI exception type. With a
 * throwable, the message, stack trace, printing and string form all come from it. With only a
 * message, these fall back to that message or to empty results. The error number is 0 and the GUID
 * is "N/A".
 */
package ae.galdetor.arena.wmi.jinterop;

import ae.galdetor.arena.wmi.model.IWMIException;

import java.io.PrintStream;
import java.io.PrintWriter;

public class JInteropCommonException extends IWMIException {
	private static final long serialVersionUID = -715342902184660364L;
	private Throwable th;
	private String msg;

	public JInteropCommonException(Throwable th) {
		this.th = th;
	}

	public JInteropCommonException(String err) {
		this.msg = err;
	}

	@Override
	public int getErrorNumber() {
		return 0;
	}

	@Override
	public String getGuid() {
		return "N/A";
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#fillInStackTrace()
	 */
	@Override
	public synchronized Throwable fillInStackTrace() {
		// Returns the wrapped throwable instead of recording a new trace, or null when only a
		// message was given.
		return th;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#getCause()
	 */
	@Override
	public Throwable getCause() {
		// Gives the wrapped throwable's own cause, not the wrapped throwable itself.
		return th == null ? null : th.getCause();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#getLocalizedMessage()
	 */
	@Override
	public String getLocalizedMessage() {
		return th == null ? msg : th.getLocalizedMessage();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		return th == null ? msg : th.getLocalizedMessage();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#getStackTrace()
	 */
	@Override
	public StackTraceElement[] getStackTrace() {
		return th == null ? new StackTraceElement[0] : th.getStackTrace();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#initCause(java.lang.Throwable)
	 */
	@Override
	public synchronized Throwable initCause(Throwable cause) {
		if (th != null) {
			th.initCause(cause);
		}
		// The cause goes to the wrapped throwable, if there is one. This object keeps no cause and
		// returns null rather than itself.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#printStackTrace()
	 */
	@Override
	public void printStackTrace() {
		// An instance built from a message alone prints nothing.
		if (th != null) {
			th.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
	 */
	@Override
	public void printStackTrace(PrintStream s) {
		if (th != null) {
			th.printStackTrace(s);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
	 */
	@Override
	public void printStackTrace(PrintWriter s) {
		if (th != null) {
			th.printStackTrace(s);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Throwable#toString()
	 */
	@Override
	public String toString() {
		// An instance built from a message alone returns the bare message, with no class-name
		// prefix.
		return th == null ? msg : th.toString();
	}

}
