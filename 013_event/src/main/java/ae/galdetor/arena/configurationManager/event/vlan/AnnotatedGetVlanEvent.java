package ae.galdetor.arena.configurationManager.event.vlan;

import ae.galdetor.arena.configurationManager.event.SysoidSynchronousCMEvent;

/**
 * Adds no fields; everything comes from the parent event.
 */
public class AnnotatedGetVlanEvent extends SysoidSynchronousCMEvent {
	
	private static final long serialVersionUID = -18973932068320558L;
	
}
