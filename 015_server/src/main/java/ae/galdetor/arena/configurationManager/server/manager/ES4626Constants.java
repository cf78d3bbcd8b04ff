/*
 * Holds SNMP object identifier strings used for VLAN port mode, ingress checking and filtering,
 * and static egress ports.
 */
package ae.galdetor.arena.configurationManager.server.manager;

public abstract class ES4626Constants {

	//VLAN 
	
	public static final String portModeOID = ".1.3.6.1.4.1.259.8.1.2.100.3.2.1.15";
	public static final String enableIngressCheckOID = ".1.3.6.1.4.1.259.8.1.2.100.3.2.1.15";
	public static final String dot1qPortIngressFiltering =".1.3.6.1.2.1.17.7.1.4.5.1.3";
	public static final String dot1qVlanStaticEgressPortsOID = ".1.3.6.1.2.1.17.7.1.4.3.1.2";
}
