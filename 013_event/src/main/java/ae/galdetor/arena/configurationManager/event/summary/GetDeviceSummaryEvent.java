/*
 * Event type with no fields of its own, so it behaves exactly like its superclass.
 */
package ae.galdetor.arena.configurationManager.event.summary;

import ae.galdetor.arena.configurationManager.event.SysoidSynchronousCMEvent;

public class GetDeviceSummaryEvent extends SysoidSynchronousCMEvent { 
	
	private static final long serialVersionUID = -5685707904763064959L;
}
