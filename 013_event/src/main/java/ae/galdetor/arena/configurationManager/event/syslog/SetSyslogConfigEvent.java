/*
 * Event that carries one SyslogInfo object to be applied, alongside the state inherited from its
 * superclass.
 */
package ae.galdetor.arena.configurationManager.event.syslog;

import ae.galdetor.arena.configurationManager.enterprise.accton.wireless.SyslogInfo;
import ae.galdetor.arena.configurationManager.event.SysoidSynchronousCMEvent;

public class SetSyslogConfigEvent extends SysoidSynchronousCMEvent {
	
	private static final long serialVersionUID = 7982448925725211323L;
	/**
	 * Null until setConfig is called; the setter keeps the caller's object rather than a copy.
	 */
	private SyslogInfo config;
	public SyslogInfo getConfig() {
		return config;
	}
	public void setConfig(SyslogInfo config) {
		this.config = config;
	}
	
}
