/*
 * Subclass of SysoidSynchronousCMEvent that declares only a serialization id and takes all other
 * state from its parent.
 */
package ae.galdetor.arena.configurationManager.event.wireless.vap;

import ae.galdetor.arena.configurationManager.event.SysoidSynchronousCMEvent;

/**
 * to enable set wireless interface configurations
 */
public class SetVAPConfigEvent extends SysoidSynchronousCMEvent {

    private static final long serialVersionUID = -7984892067814499151L;
}
