/*
 * Event type with no fields of its own, so it behaves exactly like its superclass.
 */
package ae.galdetor.arena.configurationManager.event.syslog;

import ae.galdetor.arena.configurationManager.event.SysoidSynchronousCMEvent;

public class GetSyslogConfigEvent extends SysoidSynchronousCMEvent { 
	
	private static final long serialVersionUID = 609932618003108094L;
}
