package ae.galdetor.arena.cm.enterprise.accton.model.cfm;

import java.io.Serializable;

/**
 * The outcome of a loopback run between two maintenance end points.
 */
public class LBMResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private long receivedMessages;

	private long transmittedMessages;

	private boolean transmitOK;

	public boolean isTransmitOK() {
		return transmitOK;
	}

	public void setTransmitOK(boolean transmitOK) {
		this.transmitOK = transmitOK;
	}

	public long getTransmittedMessages() {
		return transmittedMessages;
	}

	public void setTransmittedMessages(long transmittedMessages) {
		this.transmittedMessages = transmittedMessages;
	}

	public long getReceivedMessages() {
		return receivedMessages;
	}

	public void setReceivedMessages(long receivedMessages) {
		this.receivedMessages = receivedMessages;
	}
}
