/*
 * Event that carries a set of SNMP interfaces whose port mode is to change, plus a boolean tag
 * flag. The tag flag defaults to false and has its own setter.
 */
package ae.galdetor.arena.configurationManager.event.vlan;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;

import java.util.Set;

public class ChangePortModeEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Set<ISnmpInterface> snmpInterfaces;
	/**
	 * Defaults to false unless setTagFlag is called.
	 */
	private boolean tagFlag;

	/**
	 * Leaves snmpInterfaces null; the other constructor or setIsnmpInterfaces must supply it.
	 */
	@Deprecated
	public ChangePortModeEvent() {
	}

	/**
	 * @param snmpInterfaces
	 */
	public ChangePortModeEvent(Set<ISnmpInterface> snmpInterfaces) {
		this.snmpInterfaces = snmpInterfaces;
	}

	/**
	 * @return the snmpInterfaces
	 */
	public Set<ISnmpInterface> getSnmpInterfaces() {
		return snmpInterfaces;
	}

	/**
	 * 
	 * @param snmpInterfaces
	 */
	public void setIsnmpInterfaces(Set<ISnmpInterface> snmpInterfaces) {
		this.snmpInterfaces = snmpInterfaces;
	}

	public boolean isTagFlag() {
		return tagFlag;
	}

	public void setTagFlag(boolean tagFlag) {
		this.tagFlag = tagFlag;
	}
}
