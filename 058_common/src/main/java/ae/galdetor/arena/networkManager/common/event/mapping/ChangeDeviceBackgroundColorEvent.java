package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Tells the clients to paint a device (by IP address) in another background color.
 */
public class ChangeDeviceBackgroundColorEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private int red;

	private int green;

	private int blue;

	private String ipAddess;

	public int getRed() {
		return red;
	}

	public void setRed(int red) {
		this.red = red;
	}

	public int getGreen() {
		return green;
	}

	public void setGreen(int green) {
		this.green = green;
	}

	public int getBlue() {
		return blue;
	}

	public void setBlue(int blue) {
		this.blue = blue;
	}

	public String getIpAddess() {
		return ipAddess;
	}

	public void setIpAddess(String ipAddess) {
		this.ipAddess = ipAddess;
	}
}
