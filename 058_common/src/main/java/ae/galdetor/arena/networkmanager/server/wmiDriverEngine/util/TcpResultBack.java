package ae.galdetor.arena.networkmanager.server.wmiDriverEngine.util;

/**
 * Outcome of a TCP connect probe made by {@link TcpPortChecker}.
 */
public class TcpResultBack {

	private final boolean connected;

	private final String message;

	public TcpResultBack(boolean connected, String message) {
		this.connected = connected;
		this.message = message;
	}

	public boolean isConnected() {
		return connected;
	}

	public String getMessage() {
		return message;
	}
}
