/*
 * Runs one SNMP get, walk or set against a Device by wrapping it in a server event sent through
 * EventManager. The constructor fixes the operation, OID, optional credentials and, for a set, the
 * value. setMaxIteration may be called before run to limit a walk. run builds the matching event,
 * sends it and stores what the event reports in result, which callers then read with
 * getSnmpResult.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.common.event.dde.SNMPGetOperationEvent;
import ae.galdetor.arena.common.event.dde.SNMPSetOperationEvent;
import ae.galdetor.arena.common.event.dde.SNMPWalkOperationEvent;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * SNMP Job that invokes SNMP operations (get, walk and set) through server events.
 */
public class SnmpJob {

	/**
	 * Initial result sentinel. A result identical to NOTHING means nothing has been stored yet,
	 * which is distinct from null, since run stores null on failure.
	 */
	protected static final Object NOTHING = new Object();

	public static final long GET_TIMEOUT = 2500;

	public static final long WALK_TIMEOUT = 6500;

	/**
	 * Operation codes chosen in run's switch. A code that matches no case leaves result at
	 * NOTHING.
	 */
	public static final int SNMP_GET = 0;

	public static final int SNMP_WALK = 1;

	public static final int SNMP_SET = 2;


	private String oid;
	private int operation;
	private Device device;
	private Object result=NOTHING;
	private ISnmpCredential snmpSettings=null;
	private String value;
	/**
	 * Defaults to 0 unless setMaxIteration is called, and only the walk event receives it.
	 */
	private int max;
	
	/**
	 * Constructor for get and walk, where value stays null.
	 */
	public SnmpJob(Device device, String oid, ISnmpCredential snmpSettings, int operation) {
		this.oid = oid;
		this.snmpSettings = snmpSettings;
		this.operation = operation;
		this.device = device;
	}

	public SnmpJob(Device device,String oid, String value, ISnmpCredential snmpSettings, int operation){
		this(device,oid,snmpSettings, operation);
		this.value=value;
	}

	/**
	 * Always returns OK_STATUS, even after an exception, so success must be judged from result.
	 * The monitor is not consulted.
	 */
	protected IStatus run( IProgressMonitor monitor ) {
		try {
			switch (operation) {
			case SNMP_GET:
				SNMPGetOperationEvent get;
				// With null credentials the event is built without them, and the same choice is
				// made for walk and set.
				if(snmpSettings==null)
					get = new SNMPGetOperationEvent(device.getIpaddress(), oid);
				else
					get=new SNMPGetOperationEvent(device.getIpaddress(), oid, snmpSettings);
				EventManager.getInstance().sendServerEvent(get);
				// Read back from the event right after it is sent.
				result=(Object)get.getValue();
				break;
			case SNMP_WALK:
				SNMPWalkOperationEvent walk;
				if(snmpSettings==null)
					walk = new SNMPWalkOperationEvent(device.getIpaddress(), device.getSysoid(), oid);
				else
					walk = new SNMPWalkOperationEvent(device.getIpaddress(),device.getSysoid(), oid,snmpSettings);
				walk.setMaxIteration(max);
				EventManager.getInstance().sendServerEvent(walk);
				result=(Object)walk.getValues();
				break;
			case SNMP_SET:
				// The three lists are parallel, so index 0 in each describes the single variable
				// being set. The value always goes out as an octet string.
				List<String> oids = new ArrayList<String>();
				oids.add(oid);
				List<Byte> types = new ArrayList<Byte>();
				// 4 is the SNMP OCTET STRING type
				types.add(Byte.valueOf((byte) 4));
				List<String> values = new ArrayList<String>();
				values.add(value);
				SNMPSetOperationEvent snmpSet;
				if(snmpSettings==null)
					snmpSet = new SNMPSetOperationEvent(device.getIpaddress(), oids, types, values);
				else
					snmpSet=new SNMPSetOperationEvent(device.getIpaddress(), snmpSettings, oids, types, values);
				EventManager.getInstance().sendServerEvent(snmpSet);
				// Boxed boolean reporting whether the set succeeded.
				result=(Object)snmpSet.isStatus();
				break;
			}
		} catch (Exception ex) {
			// Any exception raises a warning trap for the device and logs the full request, and
			// result becomes null.
			DiscoveryEventSender.sendTrap(device.getIpaddress(), Event.SEVERITY_WARNING, "Unable to update the device properties to database due to the selected device belongs to other community.");			
			DiscoveryLog.log.error("Snmp operation " + operation + " failed for device '" + device.getIpaddress() + "' " +
					"(oid: " + oid + "; value: " + value + "; snmp settings: " + (snmpSettings==null? "null" : snmpSettings.toString()) + ")", ex);
			result=null;
		}
		return Status.OK_STATUS;
	}

	/**
	 * Returns NOTHING if nothing has been stored yet, null after a failure, or otherwise the
	 * value, values map or set status taken from the event.
	 */
	public Object getSnmpResult() {
		return result;
	}

	public void setSnmpResult(Object result) {
		this.result=result;		
	}

	/**
	 * Only affects SNMP_WALK, so it must be called before run.
	 */
	public void setMaxIteration(int max) {
		this.max = max;
	}
}
