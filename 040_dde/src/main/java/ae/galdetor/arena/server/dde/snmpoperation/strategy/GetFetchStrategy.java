package ae.galdetor.arena.server.dde.snmpoperation.strategy;

import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

/**
 * Reads exactly the requested OID with a single SNMP get and does not walk the subtree below it.
 */
public class GetFetchStrategy extends AbstractFetchInfoStrategy{

	//
	// Constructors
	//
	/**
	 * Instantiates a new gets the fetch strategy.
	 */
	public GetFetchStrategy(){
		super();
	}
	
	/**
	 * Instantiates a new gets the fetch strategy.
	 *
	 * @param helper the helper
	 */
	public GetFetchStrategy(ISnmpHelper helper) {
		super(helper);
	}
	
	/**
	 * Instantiates a new gets the fetch strategy.
	 *
	 * @param ipAddress the ip address
	 * @param timeout the timeout
	 */
	public GetFetchStrategy(String ipAddress, int timeout){
		super(ipAddress, timeout);
	}
	
	/**
	 * Instantiates a new gets the fetch strategy.
	 *
	 * @param ipAddress the ip address
	 */
	public GetFetchStrategy(String ipAddress){
		super(ipAddress);
	}
	
	/* (non-Javadoc)
	 * @see ae.galdetor.arena.server.dde.snmpoperation.strategy.IFetchSnmpInfoStrategy#performOperation(java.lang.String)
	 */
	@Override
	public ISnmpValue[] performOperation(String oid) throws SnmpException {
		
		// The OID string is wrapped as a one-element request, so the result holds the value for
		// that OID only.
		return super.helper.get(new SnmpOid[]{new SnmpOid(oid)});
	}

}
