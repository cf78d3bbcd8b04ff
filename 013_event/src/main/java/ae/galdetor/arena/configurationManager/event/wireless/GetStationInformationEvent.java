/*
 * Subclass of SysoidSynchronousCMEvent that declares no fields or methods beyond its serialization
 * id.
 */
package ae.galdetor.arena.configurationManager.event.wireless;

import ae.galdetor.arena.configurationManager.event.SysoidSynchronousCMEvent;

/**
 * Get Wireless Station Information
 */

public class GetStationInformationEvent extends SysoidSynchronousCMEvent {


    private static final long serialVersionUID = -9088989028793866804L;

}
