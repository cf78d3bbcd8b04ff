/*
 * A synchronous configuration event that adds only a DHCPOperation to what
 * SysoidSynchronousCMEvent carries, telling the handler which DHCP read to perform.
 */
package ae.galdetor.arena.configurationManager.event.dhcp;

import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.DHCPOperation;
import ae.galdetor.arena.configurationManager.event.SysoidSynchronousCMEvent;

public class GetDHCPInfoEvent extends SysoidSynchronousCMEvent{

	private static final long serialVersionUID = 3033380458276196988L;
	
	private DHCPOperation operation;

	
	public DHCPOperation getOperation() {
		return operation;
	}

	public void setOperation(DHCPOperation operation) {
		this.operation = operation;
	}

	
	
}
