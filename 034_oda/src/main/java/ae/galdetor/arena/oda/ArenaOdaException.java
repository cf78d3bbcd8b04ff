/*
 * OdaException whose message is built from its own text together with its cause, so a wrapped
 * failure still shows the underlying problem.
 */
package ae.galdetor.arena.oda;

import ae.galdetor.arena.common.util.StringUtil;

import org.eclipse.datatools.connectivity.oda.OdaException;

public class ArenaOdaException extends OdaException {
	private static final long serialVersionUID = -8176419975300040060L;

	public ArenaOdaException(Throwable cause) {
		super(cause);
	}

	public ArenaOdaException(String message) {
		super(message);
	}

	public ArenaOdaException(String message, Throwable cause) {
		super(message);
		initCause(cause);
	}

	/*
	 * This method was overridden to provide more meaningful error messages to the user
	 */
	@Override
	public String getMessage() {
		try {
			// For example, message "Bad query" with an IOException cause whose message is
			// "timeout" yields "Bad query;\nCause: timeout".
			String msg = super.getMessage();
			if (msg == null) {
				msg = "";
			}

			if (this.getCause() != null) {
				String causeMessage = this.getCause().getMessage();
				if (causeMessage == null) {
					causeMessage = this.getCause().toString();
				}
				// The separator is added only when there is text of its own, so an exception with
				// an empty message starts with the cause's message.
				if (!StringUtil.isEmpty(msg)) {
					msg += ";\nCause: ";
				}
				if (causeMessage != null) {
					msg += causeMessage;
				} else {
					msg += this.getCause().getClass().getName();
				}

				// Runtime causes also get their top stack frame appended, which shows where the
				// failure was raised.
				if (this.getCause() instanceof RuntimeException) {
					StackTraceElement[] causeTrace = this.getCause().getStackTrace();
					if (causeTrace != null && causeTrace.length > 0 && causeTrace[0] != null) {
						msg += ";\n" + causeTrace[0].toString();
					}
				}
			}
			return msg;
		} catch (Exception e) {
			return this.toString();
		}
	}
	
	@Override
	public String toString() {
		return super.toString();	
	}	
}
