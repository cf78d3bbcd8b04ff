/*
 * Subclass of SysoidSynchronousCMEvent that adds nothing but a serialization id, so all its state
 * is inherited.
 */
package ae.galdetor.arena.configurationManager.event.wireless;

import ae.galdetor.arena.configurationManager.event.SysoidSynchronousCMEvent;

/**
 * Get Wireless Interface Information
 */

public class GetWirelessInterfaceInfoEvent extends SysoidSynchronousCMEvent {

    private static final long serialVersionUID = -5798133877640283251L;


}
