/*
 * Holds a WMI error as plain fields (message, critical flag and error number) copied from another
 * exception at construction. The accessors return those copies instead of deriving them, and the
 * identifier is always null.
 */
package ae.galdetor.arena.wmi.model;

import java.io.Serializable;

public class WMISerializableException extends IWMIException implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String err;
	private boolean critical;
	private int errNumber;
	
	public WMISerializableException() {
	}

	/**
	 * Copies the critical flag as the source computes it, so a subclass's own isCriticalException
	 * result is kept.
	 */
	public WMISerializableException( IWMIException exp ) {
		super();
		this.err = exp.getMessage();
		this.critical = exp.isCriticalException();
		this.errNumber = exp.getErrorNumber();
	}
	
	/**
	 * Wrapping a non-WMI exception keeps only its message; the copy is never critical and its
	 * error number stays 0.
	 */
	public WMISerializableException( Exception exp ) {
		super();
		this.err = exp.getMessage();
		this.critical = false;
	}
	
	@Override
	public int getErrorNumber() {
		return errNumber;
	}

	@Override
	public String getGuid() {
		return null;
	}
	
	@Override
	public String getLocalizedMessage() {
		return err;
	}
	
	@Override
	public String getMessage() {
		return err;
	}
	
	@Override
	public boolean isCriticalException() {
		return critical;
	}

}
