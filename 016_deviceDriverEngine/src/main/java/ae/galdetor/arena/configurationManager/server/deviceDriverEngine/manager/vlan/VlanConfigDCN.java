/*
 * Creates, names and deletes VLANs on a device by writing SNMP rows under OIDs built from the
 * inherited sysObjId. createVlan writes row status 1 for the VLAN id. If that write fails with
 * anything but a timeout, it reads the status back and accepts the VLAN only when it already reads
 * 1, then sets the name. deleteVlan writes destroy (2), and can first skip VLANs that still have
 * ports. Port assignment and port-state changes do nothing here, and trunk marking throws.
 * Interface modes map to device values 2 for trunk and 1 for everything else.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.vlan;

import ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort;
import ae.galdetor.arena.networkManager.db.model.SnmpInterfaceMode;
import ae.galdetor.arena.networkManager.db.model.Vlan;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.ISnmpValueType;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.Assert;

public class VlanConfigDCN extends StandardVlanConfig{
	
	/**
	 * Each getter rebuilds its type from the current sysObjId on every call, so these fields only
	 * hold the type built last.
	 */
	private ISnmpValueType vlanRowStatus;
	private ISnmpValueType vlanName;
	
	/**
	 * Row-status value written by deleteVlan to remove a VLAN row; it is also the byte argument
	 * used when building the row-status type.
	 */
	static final int PRIVATE_DESTROY=2;
	
	protected ISnmpValueType getVlanRowStatus(){
		// just update the row statu.
		this.vlanRowStatus = SnmpElementFactory.getInstance().createSnmpValueType(new SnmpOid(sysObjId+".100.5.1.1.4"),(byte) PRIVATE_DESTROY);
		return this.vlanRowStatus;
	}
	
	/**
	 * Name column type under sysObjId plus ".100.5.1.1.2"; createValue(vlanId, name) then
	 * addresses the row of that VLAN.
	 */
	protected ISnmpValueType getVlanName(){
		this.vlanName = SnmpElementFactory.getInstance().createSnmpValueType(new SnmpOid(sysObjId+".100.5.1.1.2"),(byte) 4);
		return this.vlanName;
	}
	
	/**
	 * The port-mode OID is the inherited portModeOid suffix appended to sysObjId.
	 */
	@Override
	protected ISnmpValueType getVlanPortMode(){
		portMode = SnmpElementFactory.getInstance().createSnmpValueType(new SnmpOid(sysObjId+portModeOid),(byte) 2);
		return portMode;
	}
	
//	 just update the row statu.
	@Override
	public Vlan createVlan(String ipAddress,Vlan vlan) throws SnmpException {
    	// A null VLAN fails here, before any SNMP session is opened.
    	Assert.isNotNull(vlan);
		// The helper is disposed in the finally block, so the target is released even when a set
		// throws.
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		try {
		String vlanId = vlan.getVlanId();
		try {
			// Writing 1 to the row status for this VLAN id is the step that creates the VLAN on
			// the device.
			helper.set(getVlanRowStatus().createValue(vlanId,1));
		}
		// We have to handle a situation in which the vlan already exits on the device.
		// However in database this vlan is new.
		catch (SnmpTimedoutException ex)
		{
			// A timeout is rethrown without the read-back check below.
			throw ex;
		}
		catch (SnmpException e)
		{	
			ISnmpValue result;
			try {
				 // Reads the current row status of this VLAN to see whether the row already
				 // exists.
				 result = helper.get(getVlanRowStatus().getOid().createSubOid(vlanId));
			} catch (SnmpException ex) {
				// If the read-back fails, the caller gets the original set error, not the read
				// error.
				throw e;
			}
			// Only an existing row whose status equals 1 counts as success; a missing row or any
			// other status rethrows the original error.
			if (result == null || !result.getValue().equals(1))
			{
				throw e;
			}
		}
		// With a null name, no name is written.
		if (vlan.getName() != null)
		{
			helper.set(getVlanName().createValue(vlanId,vlan.getName()));
		}
		} finally {
			helper.disposeTarget();
		}
		// Returns the same Vlan object it was given, unchanged.
		return vlan;
	}
	
	// we will set the row status as destroy(2)
	@Override
	public void deleteVlan(String ipAddress,int vlanId, boolean onlyIfEmpty) throws SnmpException {
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		try {
			// When onlyIfEmpty is set and the inherited hasPorts check finds ports, the method
			// returns without deleting, and the finally block still disposes the helper.
			if (onlyIfEmpty && hasPorts(helper, vlanId))
				return;
			helper.set(getVlanRowStatus().createValue(String.valueOf(vlanId),PRIVATE_DESTROY));
		} finally {
			helper.disposeTarget();
		}
	}
	
	@Override
	public List<Integer> markAllTrunkPorts(String ipAddress, int vlanId, boolean mark) throws SnmpException {
		// This device always rejects trunk-port marking.
		throw new UnsupportedOperationException("device does not support assign ports");
	}
	
	// Ports are not assigned on this device.
	@Override
	public void assignPorts(String ipAddress,Collection<InterfaceVlanPort> ports) throws SnmpException {
	}
	
	// Port states are not changed on this device.
	@Override
	public void changePortsStateInVlan(String ipAddress, int vlan,
			Collection<InterfaceVlanPort> ports) throws SnmpException {
	}
	
	/**
	 * Device value 2 means trunk, and any other value, for example 1, means access; a null value
	 * fails when it is unboxed for the switch.
	 */
	@Override
	protected int getMode(Integer value){
		switch (value)
		{
			case 2:
				return SnmpInterfaceMode.TRUNK.getType();
			default:
				return SnmpInterfaceMode.ACCESS.getType();
		}
	}
	
	/**
	 * TRUNK and TRUNK_ONLY both write 2 and every other mode writes 1, so TRUNK_ONLY reads back
	 * through getMode as TRUNK.
	 */
	@Override
	protected int getSnmpIfModeValue(SnmpInterfaceMode mode){
		switch (mode)
		{
			case TRUNK_ONLY:
			case TRUNK:
				return 2;
			default:
				return 1;
		}
	}
}
