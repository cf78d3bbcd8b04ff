/*
 * Carries a DHCP configuration change as a synchronous event. Separate slots hold the DHCPv4 and
 * DHCPv6 server settings and the relay settings for each version. A DHCPOperation and a
 * CreationOperation describe what to do with them. All six fields are plain references set through
 * setters, and nothing checks that any one of them is filled. A handler therefore has to decide
 * from the operation which slots to read, and must treat the rest as possibly null.
 */
package ae.galdetor.arena.configurationManager.event.dhcp;

import ae.galdetor.arena.configurationManager.enterprise.CreationOperation;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.DHCPOperation;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.IDHCPRelayv4Conf;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.IDHCPRelayv6Conf;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.IDHCPv4Conf;
import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.IDHCPv6Conf;
import ae.galdetor.arena.configurationManager.event.SysoidSynchronousCMEvent;

public class SetDHCPConfigEvent extends SysoidSynchronousCMEvent{

	private static final long serialVersionUID = 3033380458276196988L;
	/**
	 * Each config field has an interface type, so any implementation of that interface can be
	 * passed in.
	 */
	private IDHCPv4Conf dhcpv4;
	private IDHCPv6Conf dhcpv6;
	private IDHCPRelayv6Conf dhcpv6Relay;
	private IDHCPRelayv4Conf dhcpv4Relay;
	private DHCPOperation operation;
	private CreationOperation createOp;
	
	public CreationOperation getCreateOp() {
		return createOp;
	}

	public void setCreateOp(CreationOperation createOp) {
		this.createOp = createOp;
	}

	public DHCPOperation getOperation() {
		return operation;
	}

	public void setOperation(DHCPOperation operation) {
		this.operation = operation;
	}

	public IDHCPv4Conf getDhcpv4() {
		return dhcpv4;
	}

	public void setDhcpv4(IDHCPv4Conf dhcpv4) {
		this.dhcpv4 = dhcpv4;
	}

	public IDHCPv6Conf getDhcpv6() {
		return dhcpv6;
	}

	public void setDhcpv6(IDHCPv6Conf dhcpv6) {
		this.dhcpv6 = dhcpv6;
	}
	

	public IDHCPRelayv6Conf getDhcpv6Relay() {
		return dhcpv6Relay;
	}

	public void setDhcpv6Relay(IDHCPRelayv6Conf dhcpv6Relay) {
		this.dhcpv6Relay = dhcpv6Relay;
	}

	public IDHCPRelayv4Conf getDhcpv4Relay() {
		return dhcpv4Relay;
	}

	public void setDhcpv4Relay(IDHCPRelayv4Conf dhcpv4Relay) {
		this.dhcpv4Relay = dhcpv4Relay;
	}

	
	
}
