/*
 * Carries the progress of a configuration manager batch as an asynchronous event: a text message,
 * start and end markers for a batch, and a current operation number out of a total.
 */
package ae.galdetor.arena.configurationManager.event;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Configuration Manager's progress monitor action event.
 * used to communicate the progress within the CM with any implementing clients.
 * 
 */
public class ProgressMonitorEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to a single space rather than null, so a reader still gets a non-null string when
	 * no message was set.
	 */
	private String message = " ";

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isStartOfBatch() {
		return startOfBatch;
	}

	public void setStartOfBatch(boolean startOfBatch) {
		this.startOfBatch = startOfBatch;
	}

	public int getTotalOperations() {
		return totalOperations;
	}

	public void setTotalOperations(int totalOperations) {
		this.totalOperations = totalOperations;
	}

	public int getCurrentOpearationNumber() {
		return currentOpearationNumber;
	}

	public void setCurrentOpearationNumber(int currentOpearationNumber) {
		this.currentOpearationNumber = currentOpearationNumber;
	}

	public boolean isEndOfBatch() {
		return endOfBatch;
	}

	public void setEndOfBatch(boolean endOfBatch) {
		this.endOfBatch = endOfBatch;
	}

	/**
	 * Counters start at zero and markers at false until a sender sets them.
	 */
	private boolean startOfBatch = false;
	private int totalOperations = 0;
	private int currentOpearationNumber = 0;

	public ProgressMonitorEvent() {
	}

	private boolean endOfBatch = false;

}
