package ae.galdetor.arena.snmplib.core;

import java.io.IOException;

/**
 * Trap-sending side of the library. The target host is a plain string here, not an IpAddress as in
 * ISnmpHelper. Port, object id and community are set once before traps are sent.
 */
public interface ISnmpTarget {
	/**
	 * Sets the <i>address</i> of the target to which all snmp operations
	 * will be performed. After setting the target address this
	 * target has the ability to send multiple snmp requests. The value of target
	 * specified must be constant through the target's life time.
	 * 
	 * @param address address of the device or 
	 * host to which next operations will be performed
	 */
	public void setTargetHost(String address);
	/**
	 * Write-only configuration. This interface has no getters, so callers must keep their own copy
	 * of these values if they need them later.
	 */
	public void setLoadFromCompiledMibs(boolean isCompiled);
	public void setTargetPort(int port);
	public void setObjectID(String objectID);
	public void setCommunity(String community);
	
	/**
	 * Send snmpTrap to the snmp agent manager identified by {@link #setTargetHost(String)}.
	 * @param enterprise Snmp v2 OID id of your main agent, something similar than 1.3.46.33.....
	 */
	public void snmpSendTrap(SnmpOid enterprise,
			                     String agentAddress,
			                     int genericTrap, 
			                     int specificTrap, 
			                     ISnmpValue[] vbs);

	/**
	 * Dispose all allocated resources related to snmp4j library or unlisten to
	 * the host specified, thread.
	 */
	public void releaseResources() throws IOException;

}
