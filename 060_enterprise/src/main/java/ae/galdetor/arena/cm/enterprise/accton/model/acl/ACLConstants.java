package ae.galdetor.arena.cm.enterprise.accton.model.acl;

/**
 * Constants of the access point ACL settings.
 */
public interface ACLConstants {

	/**
	 * The protocols of the access point's ether-type filter, in the order of its filter table rows
	 * (row i is ETHER_TYPES[i - 1]); they are the keys of the filter statuses.
	 */
	String[] ETHER_TYPES = { "Aironet_DDP", "Appletalk_ARP", "ARP", "Banyan", "Berkeley_Trailer_Neg", "CDP",
			"DEC_LAT", "DEC_MOP", "DEC_MOP_Dump", "DEC_XNS", "EAPOL", "Enet_Config_Test", "Ethertalk", "IP",
			"IPv6", "LAN_Test", "NetBEUI", "Novell_IPX_new", "Novell_IPX_old", "RARP", "SNMP", "Telxon_TXP",
			"VLAN", "X25_Level3" };
}
