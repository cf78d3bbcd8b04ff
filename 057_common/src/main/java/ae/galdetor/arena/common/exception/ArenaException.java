package ae.galdetor.arena.common.exception;

import java.util.Date;

/**
 * The server's checked exception. A critical one is also reported to the clients as a trap by
 * the event manager, with its severity, source address and error code.
 */
public class ArenaException extends Exception {

	private static final long serialVersionUID = 1L;

	/** Severity of a critical exception's trap (the event log's critical level). */
	public static final int SEVERITY_CRITICAL = 2;

	protected String errorCode;
	private boolean critical;
	protected int severity = SEVERITY_CRITICAL;
	protected String sourceException;
	private Date exceptionDate = new Date();

	public ArenaException() {
		super();
	}

	public ArenaException(String message) {
		super(message);
	}

	public ArenaException(Throwable cause) {
		super(cause);
	}

	public ArenaException(String message, Throwable cause) {
		super(message, cause);
	}

	public ArenaException(String message, String errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public ArenaException(String message, String errorCode, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public boolean isCritical() {
		return critical;
	}

	public void setCritical(boolean critical) {
		this.critical = critical;
	}

	public int getSeverity() {
		return severity;
	}

	public void setSeverity(int severity) {
		this.severity = severity;
	}

	/** The address of the host the failure concerns. */
	public String getSourceException() {
		return sourceException;
	}

	public void setSourceException(String sourceException) {
		this.sourceException = sourceException;
	}

	public Date getExceptionDate() {
		return exceptionDate;
	}

	public void setExceptionDate(Date exceptionDate) {
		this.exceptionDate = exceptionDate;
	}
}
