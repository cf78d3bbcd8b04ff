package ae.galdetor.arena.server.dde.snmpoperation.strategy;

import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.ArrayList;
import java.util.List;

public class WalkFetchStrategy extends AbstractFetchInfoStrategy{

	//
	// Constructors
	//
	/**
	 * Instantiates a new walk fetch strategy.
	 */
	public WalkFetchStrategy(){
		super();
	}
	
	/**
	 * Instantiates a new walk fetch strategy.
	 *
	 * @param helper the helper
	 */
	public WalkFetchStrategy(ISnmpHelper helper) {
		super(helper);
	}
	
	/**
	 * Instantiates a new walk fetch strategy.
	 *
	 * @param ipAddress the ip address
	 * @param timeout the timeout
	 */
	public WalkFetchStrategy(String ipAddress, int timeout){
		super(ipAddress, timeout);
	}
	
	/**
	 * Instantiates a new walk fetch strategy.
	 *
	 * @param ipAddress the ip address
	 */
	public WalkFetchStrategy(String ipAddress){
		super(ipAddress);
	}
	
	/* (non-Javadoc)
	 * @see ae.galdetor.arena.server.dde.snmpoperation.strategy.IFetchSnmpInfoStrategy#performOperation(java.lang.String)
	 */
	@Override
	public ISnmpValue[] performOperation(String oid) throws SnmpException {
		
		SnmpOid root = new SnmpOid(oid);
		
		// Snmp versions 1, 0 and 2 default to get next operation
		if ((super.helper.getSnmpVersion() == 1) 
				|| (super.helper.getSnmpVersion() == 0)
				|| (super.helper.getSnmpVersion() == 2)) {
			return walkInV1(root);
		} else if (!root.getOidString().endsWith(".0")) {
			ISnmpPageIterator page = super.helper.getColumnInTable(root);
			
			List<ISnmpValue> values = new ArrayList<ISnmpValue>(50); 

			// Every page is drained into one array, with no cap on the count.
			while (page.hasNext()) {
				values.addAll(page.next().getSnmpValues());
			}
			return values.toArray(new ISnmpValue[values.size()]);
		} else {
			return super.helper.get(new SnmpOid[]{root});
		}
	}
	
	/**
	 * Does a Walk using get next operations, limited to 5000 values
	 * 
	 * @param root - the root Oid we want to get its values
	 * @return array of the values of the Walk 
	 * @throws SnmpTimedoutException 
	 * @throws SnmpException 
	 */
	private ISnmpValue[] walkInV1 (SnmpOid root) throws SnmpTimedoutException, SnmpException {
		// This check is repeated here because performOperation calls this method before its own
		// ".0" check.
		if (root.getOidString().endsWith(".0")) {
			return super.helper.get(new SnmpOid[]{root});
		}
		ArrayList<ISnmpValue> result = new ArrayList<ISnmpValue>(50);
		SnmpOid child = root;
		int i = 0;
		// At most 5000 getNext requests are made. A subtree larger than that is cut to its first
		// 5000 values with no error.
		do {
			ISnmpValue value = super.helper.getNext(child);
			// The next request starts from the OID just returned.
			child = value.getOid();
			if (root.isChildNode(child)) {
				result.add(value);
			} else {
				break;
			}
		} while (++i < 5000);
		return result.toArray(new ISnmpValue[result.size()]);
	}
	
}
