package ae.galdetor.arena.networkManager.common;

import java.io.Serializable;

/**
 * The channel and transmit power of one access point radio, and whether the radio is on.
 */
public class RadioModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int channel;

	private int txPower;

	private boolean enabled;

	public RadioModel(int channel, int txPower, boolean enabled) {
		this.channel = channel;
		this.txPower = txPower;
		this.enabled = enabled;
	}

	public int getChannel() {
		return channel;
	}

	public int getTxPower() {
		return txPower;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
