package ae.galdetor.arena.configurationManager.event.vlan;

import ae.galdetor.arena.configurationManager.event.SysoidSynchronousCMEvent;

/**
 * Carries no state of its own beyond the parent event.
 */
public class AnnotatedSetVlanEvent extends SysoidSynchronousCMEvent {

	private static final long serialVersionUID = -8974988186948592569L;

}
