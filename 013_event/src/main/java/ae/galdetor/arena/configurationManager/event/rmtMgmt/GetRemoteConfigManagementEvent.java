/*
 * Request event that records which remote configuration protocol, one of five listed in the nested
 * enum, an operation concerns; everything else about it is inherited from its superclass.
 */
package ae.galdetor.arena.configurationManager.event.rmtMgmt;

import ae.galdetor.arena.configurationManager.event.SysoidSynchronousCMEvent;

public class GetRemoteConfigManagementEvent extends SysoidSynchronousCMEvent {

	public enum RemoteConfig {TELNET,SSH, HTTP, HTTPs,SNMP };
	private static final long serialVersionUID = -5799073317168426909L;

	/**
	 * Null until setRemoteConfigOperation is called, since no constructor assigns it.
	 */
	private RemoteConfig remoteConfigOperation;

	public RemoteConfig getRemoteConfigOperation() {
		return remoteConfigOperation;
	}

	public void setRemoteConfigOperation(RemoteConfig remoteConfigOperation) {
		this.remoteConfigOperation = remoteConfigOperation;
	}
	

}
