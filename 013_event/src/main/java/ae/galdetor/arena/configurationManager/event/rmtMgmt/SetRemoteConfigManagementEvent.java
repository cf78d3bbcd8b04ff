/*
 * Event type with no fields of its own, so it behaves exactly like its superclass.
 */
package ae.galdetor.arena.configurationManager.event.rmtMgmt;

import ae.galdetor.arena.configurationManager.event.SysoidSynchronousCMEvent;

public class SetRemoteConfigManagementEvent extends SysoidSynchronousCMEvent {

	private static final long serialVersionUID = -5799073317168426909L;

}
