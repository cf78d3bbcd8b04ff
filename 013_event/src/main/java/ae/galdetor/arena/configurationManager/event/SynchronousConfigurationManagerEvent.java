/*
 * Abstract base for synchronous configuration manager events that need to return data; it holds a
 * target IP address and an int bit flag, and the constants name single bits or combinations to OR
 * into it and test with bitwise AND.
 */
package ae.galdetor.arena.configurationManager.event;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Base class for NCM events that need to return data
 *
 */
public abstract class SynchronousConfigurationManagerEvent extends ArenaSynchronousEvent{

	private static final long serialVersionUID = 1L;
	protected String ipAddress;
	protected int flag ;
	public final static int START_UP = 0b0000000000000000000000000000010;
	public final static int RUNNING = 0b0000000000000000000000000000001;
	/**
	 * Value 3, with both the START_UP (2) and RUNNING (1) bits set.
	 */
	public final static int STARTUP_RUNNING = START_UP | RUNNING;
	public final static int FIRMWARE = 0b0000000000000000000000010000000;
	public final static int BINARY_UNIT = 0b0000000000000000000010000000000;
	/**
	 * FIRMWARE is 128 and the literal is 144 (bits 7 and 4), so the OR is 144 and any flag holding
	 * AP_IMAGE also passes a FIRMWARE test.
	 */
	public final static int AP_IMAGE = FIRMWARE | 0b0000000000000000000000010010000;
	public final static int REBOOT = 0b0000000000000000000000000000100;
	public final static int PARTIAL = 0b0000000000000000000100000000000;


	public SynchronousConfigurationManagerEvent() {
		super();
	}

	public SynchronousConfigurationManagerEvent(int timeout){
		super(timeout);
		
	}
	/**
	 * Goes through the setters, so a subclass that overrides them runs its code during
	 * construction.
	 */
	public SynchronousConfigurationManagerEvent(String ipAddress, int flag) {
		setIpAddress(ipAddress);
		setFlag(flag);
	}
	
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
}
