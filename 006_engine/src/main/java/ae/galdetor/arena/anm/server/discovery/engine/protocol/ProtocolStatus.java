/*
 * Holds the lifecycle status of one protocol id as an int code; the setters overwrite it with no
 * transition checks, and reset returns it to NOT_STARTED.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol;

public class ProtocolStatus {
	public final static int NOT_STARTED = 0;
	public final static int IGNORED = -1;
	public final static int CANCELED = -2;
	public final static int IN_PROGRESS = 1;
	public final static int COMPLETE = 100;
	
	private int protocol;
	private int status = NOT_STARTED;
	  
    public ProtocolStatus(int protocol) {
    	this.protocol = protocol;
	}

    /**
     * True for every state other than NOT_STARTED, including IGNORED and CANCELED.
     */
    public boolean started() {
    	if (status != NOT_STARTED)
    		return true;
    	return false;
    }
    
    public boolean ignored() {
    	if (status == IGNORED)
    		return true;
    	return false;
    }   
    
    public void setIgnored() {
    	status = IGNORED;
    }    
    
    public boolean inProgress() {
    	if (status == IN_PROGRESS)
    		return true;
    	return false;
    }  
    
    public void setInProgress() {
    	status = IN_PROGRESS;
    }   
    
    public void setComplete() {
    	status = COMPLETE;
    }
    
    public boolean complete() {
    	if (status == COMPLETE)
    		return true;
    	return false;
    }
    
	public void cancel() {
		status = CANCELED;
	}

	public boolean canceled() {
		if (status == CANCELED)
			return true;
		return false;
	}
    
    public int getProtocol() {
		return protocol;
	}
    
	/**
	 * A canceled protocol counts as not processed; only COMPLETE or IGNORED do.
	 */
	public boolean processed() {
		if (complete() || ignored())
			return true;
		return false;
	}
	
	public void reset() {
		status = NOT_STARTED;
	}
	
	/**
	 * Compares against the raw code, so callers pass one of the constants above.
	 */
	public boolean hasStatus(int status) {
		if (this.status == status)
			return true;
		
		return false;
	}
}
