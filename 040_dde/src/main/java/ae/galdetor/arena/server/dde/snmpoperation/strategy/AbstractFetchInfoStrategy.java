package ae.galdetor.arena.server.dde.snmpoperation.strategy;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;

/**
 * this is base class for all fetch strategy
 */

public abstract class AbstractFetchInfoStrategy implements IFetchSnmpInfoStrategy{

	//
	// Attributes
	//
	protected ISnmpHelper helper;
	
	
	//
	// Constructors
	//
	/**
	 * Instantiates a new abstract fetch info strategy.
	 */
	public AbstractFetchInfoStrategy(){	
	}
	
	/**
	 * Instantiates a new abstract fetch info strategy.
	 *
	 * @param helper the helper
	 */
	public AbstractFetchInfoStrategy(ISnmpHelper helper){
		this.helper = helper;
	}
	
	/**
	 * Instantiates a new abstract fetch info strategy.
	 *
	 * @param ipAddress the ip address
	 */
	public AbstractFetchInfoStrategy(String ipAddress){
		setTargetDeviceIPAddress(ipAddress);
	}
	
	/**
	 * Instantiates a new abstract fetch info strategy.
	 *
	 * @param ipAddress the ip address
	 * @param timeout the timeout
	 */
	public AbstractFetchInfoStrategy(String ipAddress,  int timeout){
		// The timeout is applied after the lookup, so it overrides the default the lookup gave the
		// helper.
		this(ipAddress);
		this.helper.setTimeout(timeout);
	}
	
	
	//
	// IFetchSnmpInfoStrategy implementation
	//
	/* (non-Javadoc)
	 * @see ae.galdetor.arena.server.dde.snmpoperation.strategy.IFetchSnmpInfoStrategy#setTargetDeviceIPAddress(java.lang.String)
	 */
	public void setTargetDeviceIPAddress(String ipAddress){
		try {
			// Any lookup failure, whether no profile or a failed event, leaves helper null, in place
			// of any helper set earlier, and is thrown on with the lookup's message.
			helper = SnmpHelper.createHelper(ipAddress);
		} catch (ArenaException e) {
			helper = null;
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
	
}
