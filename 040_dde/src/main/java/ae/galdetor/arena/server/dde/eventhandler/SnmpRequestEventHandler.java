/*
 * Runs one SNMP request event against one device. It builds an SNMP helper for the event's
 * address, using the event's settings when it has them, and then runs every requested OID
 * operation (get, set or walk). Results and exceptions are written back onto the event instead of
 * being thrown. If the device's sysObjectID is the Cisco vendor OID or lies under it, the
 * credential is v1/v2c and VLANs are listed, the whole request set runs once per VLAN. For each
 * pass the read community becomes "community@vlan", and the original community is put back
 * afterwards. Per-event state is kept in fields that handleEvent sets and handle() reads.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.SnmpRequestEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.command.UnsupportedCommandException;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.protocols.Cisco;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV1V2c;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Default event handler for snmp generic requests. 
 */
public class SnmpRequestEventHandler implements ArenaEventHandler {
	
	/**
	 * The event being handled. handle() reads its request map and operation settings and writes
	 * results and exceptions into it.
	 */
	protected SnmpRequestEvent snmpRequestEvent;
	
	/**
	 * The device ip address. 
	 */
	protected String ipAddress;
	
	/**
	 * Specify device settings.  
	 */
	private ISnmpCredential profile;
	
	/*
	 *a temp variable holding device read community.  
	 */
	private String readCommunity;
	
	/**
	 * An helpful instance to be used to issue the snmp requests. 
	 */
	protected ISnmpHelper snmp;
	
	/** Logger. */
	private static final Log log = DDELog.LOG;

	public String getId() {

		return this.getClass().getName();
	}

	public String identify() {

		return "snmp generic requests";
	}

	public void handleEvent(ArenaEvent event) {
		
		// The cast is outside the try block, so an event of another type throws ClassCastException
		// to the caller instead of being recorded on the event.
		this.snmpRequestEvent	= (SnmpRequestEvent)event;
		
		this.ipAddress	= snmpRequestEvent.getIpAddress();
		
		try {
			
			// With no settings on the event, the helper is built from the address alone.
			if (snmpRequestEvent.getSnmpSettings() == null) {
				this.snmp 	= SnmpHelper.createHelper(ipAddress);				
			}
			else {
				this.snmp	= SnmpHelper.createHelper(ipAddress, snmpRequestEvent.getSnmpSettings());
			}
			
			// The profile is read from the helper, so it can only be fetched after the helper
			// exists.
			this.profile	= this.getProfile();
			
			if (snmpRequestEvent.getSysObjId() != null) {
				
				// Matching on the OID itself or on the OID followed by "." accepts descendants of
				// the vendor OID. For a vendor OID X, "X.1.2" matches but "X1" does not.
				if ((snmpRequestEvent.getSysObjId().equals(Cisco.CISCO_VENDOR_OID) || snmpRequestEvent.getSysObjId().startsWith(Cisco.CISCO_VENDOR_OID + ".")) && profile instanceof SnmpCredentialV1V2c) {
				
					//We support only v1 & v2c if device is vCisco
					
					if (snmpRequestEvent.getVlans().length > 0) {
						
						if (log.isDebugEnabled()) {
							log.debug("Device vendor: Cisco; Appending vlan id(s)");
							log.debug("Executing " + this.identify() 	+ " request for device " 
									+ ipAddress + " (read community for default vlan: <hidden>)...");
						}
						
						// The base community is saved once. Each VLAN pass then appends to the
						// base value rather than to the previous pass's suffix, and the base value
						// can be restored after the loop.
						this.readCommunity	= ((SnmpCredentialV1V2c)this.profile).getReadOnlyCommunity();
						
						/*
						 * In case of vCisco, we need to perform request 
						 * for each vlan id.
						 */
						for (int vlanId : snmpRequestEvent.getVlans()) {				
							// Each pass runs the full request set into the same result map. Get
							// and set results are overwritten, so the last VLAN wins, while walk
							// results from later VLANs are merged into the first walk's map.
							this.handle(vlanId);
						}
						
						((SnmpCredentialV1V2c)this.profile).setReadOnlyCommunity(this.readCommunity);
						
						// Returning here keeps the VLAN-less handle() below from running one more
						// time.
						return;
					}
					else {	
						if (log.isDebugEnabled()) {
							log.debug("Device vendor: Cisco; without any vlan information");
						}
					}
				}
			}

			this.handle();
		}
		catch (ArenaException e) {
			// ArenaException and other exceptions are handled the same way, logged and stored on
			// the event; only the log wording differs.
			log.error("Could not handle request '" + this.identify() 
					+ "' on device: " + this.ipAddress, e);
			this.snmpRequestEvent.setException(e);
		}
		catch (Exception e) {
			log.error("Failed to handle request '" + this.identify() 
					+ "' on device: " + this.ipAddress, e);
			this.snmpRequestEvent.setException(e);
		}
	}
	
	/**
	 * Appends the given <code>vlanId</code> to the device credential read community
	 * and performs the requests again. 
	 * @param vlanId Vlan Id.
	 */
	private void handle(int vlanId) {
		
		if (log.isDebugEnabled()) {
			log.debug("Appending vlan id: " + vlanId);
		}
		
		((SnmpCredentialV1V2c)this.profile).setReadOnlyCommunity(this.readCommunity + "@" + vlanId);
		// For example, base community "public" and VLAN 10 give "public@10" for this pass.
		this.handle();
	}

	/**
	 * Runs each request entry in the map's iteration order. The value selects the operation: 1
	 * get, 0 set, 10 walk, 20 does nothing. Any other value throws UnsupportedCommandException;
	 * the catch below stores it and skips the remaining entries.
	 */
	protected void handle() {
		
		try {
			Object result					= null;
			int operation					= -1;
			SnmpOid oid						= null;

			for (Map.Entry<String, Integer> entry : this.snmpRequestEvent.getSnmpRequests().entrySet()) {

				operation	= entry.getValue();
				oid			= new SnmpOid(entry.getKey());

				switch (operation) {
				case 1: // get
					result	= this.snmp.get(oid);
					this.snmpRequestEvent.getSnmpResults().put(entry.getKey(), result);
					break;
				case 0: // set
					Map<String, SPair<String, Byte>> operationSettings
									= this.snmpRequestEvent.getOperationSettings();
					
					// A set needs a (value, type) pair stored under the same OID string. If it is
					// missing, an exception is stored on the event and the loop goes on to the
					// next entry.
					if (operationSettings != null && operationSettings.containsKey(entry.getKey())) {
						SPair<String, Byte> valueAndType	= operationSettings.get(entry.getKey());

						try {
							// The SNMP value is built from the type byte and the value string.
							this.snmp.set(SnmpElementFactory.getInstance()
									.createSnmpValue(oid, 
											valueAndType.second.byteValue(), 
											valueAndType.first));
							
							result	= true;
						}
						catch (Exception e) {
							// A failed set is recorded as a false result rather than as an
							// exception on the event.
							result	= false;
						}
						
						this.snmpRequestEvent.getSnmpResults().put(entry.getKey(), result);
					}
					else {
						this.snmpRequestEvent.setException(
								new ArenaException("Snmp set operation failed for '" 
										+ entry.getKey() + "': type and value not found"));
					}
					break;
				case 10: // walk
					result	= SnmpHelper.walk(this.snmp, oid, null);
					
					if (result != null) {

						@SuppressWarnings("unchecked")
						Map<String, String> values	= (Map<String, String>)this.snmpRequestEvent.getSnmpResults().get(entry.getKey());

						// The first walk for an OID stores the returned map itself. Later walks
						// for the same OID, as in the VLAN passes, merge their entries into it.
						if (values == null) {
							values	= new HashMap<String, String>();
							this.snmpRequestEvent.getSnmpResults().put(entry.getKey(), result);
						}
						else {
							values.putAll((Map<String, String>)result);
						}
					}
					break;
				case 20:
					break;
				default:
					throw new UnsupportedCommandException(new StringBuilder()
							.append("The operation '").append(entry.getValue())
							.append("! is not supported.").toString());
				}

				// A null result only skips the size logging; nothing else is recorded for the
				// entry.
				if (result == null) {
					if (log.isDebugEnabled()) {
						log.debug("No results found for oid " + entry.getKey()
								+ " (device: " + this.ipAddress + ")");
					}

					continue;
				}

				if (log.isDebugEnabled()) {
					// A walk result counts its map entries and any other result counts as 1.
					int size	= (result instanceof Map<?, ?>) 
								? ((Map<?, ?>) result).size() : 1;

					log.debug("Snmp request result (device = " + this.ipAddress + ", oid = " + entry.getKey()
							+ "): " + size + " entries");
				}
			}
		}
		catch (Exception e) {
			
			if (log.isErrorEnabled()) {
				log.error("Error occured while executing snmp request for device: "+ this.ipAddress, e);
			}
			
			// Any exception here ends the remaining entries and is stored on the event, so the
			// caller's catch blocks never see it.
			this.snmpRequestEvent.setException(e);
		}
	}

	/**
	 * Returns the credential of the snmp helper.
	 * 
	 * @return instance of type {@link ISnmpCredential}
	 */
	protected ISnmpCredential getProfile() {
		// Protected, so subclasses can supply a different credential. handleEvent calls it right
		// after creating the helper.
		return this.snmp.getCredential();
	}
}
