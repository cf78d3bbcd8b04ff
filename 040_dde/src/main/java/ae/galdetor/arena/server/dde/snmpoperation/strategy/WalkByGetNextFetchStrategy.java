package ae.galdetor.arena.server.dde.snmpoperation.strategy;

import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.ArrayList;
import java.util.List;

public class WalkByGetNextFetchStrategy extends AbstractFetchInfoStrategy{

	// Constructors
	/**
	 * Instantiates a new walk by get next fetch strategy.
	 */
	public WalkByGetNextFetchStrategy(){
		super();
	}
	
	/**
	 * Instantiates a new walk by get next fetch strategy.
	 *
	 * @param helper the helper
	 */
	public WalkByGetNextFetchStrategy(ISnmpHelper helper) {
		super(helper);
	}
	
	/**
	 * Instantiates a new walk by get next fetch strategy.
	 *
	 * @param ipAddress the ip address
	 * @param timeout the timeout
	 */
	public WalkByGetNextFetchStrategy(String ipAddress, int timeout){
		super(ipAddress, timeout);
	}
	
	/**
	 * Instantiates a new walk by get next fetch strategy.
	 *
	 * @param ipAddress the ip address
	 */
	public WalkByGetNextFetchStrategy(String ipAddress){
		super(ipAddress);
	}
	
	/* (non-Javadoc)
	 * @see ae.galdetor.arena.server.dde.snmpoperation.strategy.IFetchSnmpInfoStrategy#performOperation(java.lang.String)
	 */
	@Override
	public ISnmpValue[] performOperation(String oid) throws SnmpException {
		List<ISnmpValue> values = new ArrayList<ISnmpValue>(); 
		
		SnmpOid root = new SnmpOid(oid);
	    ISnmpValue value =  super.helper.getNext(root);
	    
	    // The walk ends at the first OID outside the root subtree. An empty subtree gives an empty
	    // array, because the first reply is checked before it is kept. There is no request cap
	    // here, unlike WalkFetchStrategy.
	    while (root.isChildNode(value.getOid())) {
	    	values.add(value);
	    	// Each request continues from the last returned OID, not from the root.
	    	value =  super.helper.getNext(value.getOid());
	    }
		
		return values.toArray(new ISnmpValue[values.size()]);
	}

}
