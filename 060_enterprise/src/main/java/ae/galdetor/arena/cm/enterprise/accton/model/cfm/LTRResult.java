package ae.galdetor.arena.cm.enterprise.accton.model.cfm;

import java.io.Serializable;

/**
 * The outcome of a link trace between two maintenance end points.
 */
public class LTRResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer transmittedMessages;

	private Boolean transmitOK;

	public Boolean getTransmitOK() {
		return transmitOK;
	}

	public void setTransmitOK(Boolean transmitOK) {
		this.transmitOK = transmitOK;
	}

	public Integer getTransmittedMessages() {
		return transmittedMessages;
	}

	public void setTransmittedMessages(Integer transmittedMessages) {
		this.transmittedMessages = transmittedMessages;
	}
}
