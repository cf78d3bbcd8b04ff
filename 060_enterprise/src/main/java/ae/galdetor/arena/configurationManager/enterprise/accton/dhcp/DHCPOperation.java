package ae.galdetor.arena.configurationManager.enterprise.accton.dhcp;

/**
 * Which DHCP settings a request reads or writes: the IPv4 server, the IPv6 server, or the relays.
 */
public enum DHCPOperation {
	DHCPv4, DHCpv6, DHCPv4Relay, DHCPv6Relay
}
