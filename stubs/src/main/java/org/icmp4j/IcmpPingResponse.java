/*
 * Stand-in for org.icmp4j.IcmpPingResponse of the icmp4j library (not served by Maven Central):
 * the outcome of one echo request.
 */
package org.icmp4j;

public class IcmpPingResponse {

	private boolean successFlag;
	private String errorMessage;
	private long duration;

	public boolean getSuccessFlag() {
		return successFlag;
	}

	public void setSuccessFlag(boolean successFlag) {
		this.successFlag = successFlag;
	}

	/** why the host did not answer, or null */
	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/** milliseconds the request took */
	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}
}
