/*
 * Request to apply one template fragment, by id and CRUD action, to a set of device ids and a set
 * of group ids. Both constructors give the event a 180000 timeout and two empty HashSets, so the
 * id sets start non-null. Callers can either fill the sets returned by the getters or replace them
 * with the setters.
 */
package ae.galdetor.arena.configurationManager.event.template;

import ae.galdetor.arena.common.CRUD;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;

import java.util.HashSet;
import java.util.Set;

public class ApplyFragmentEvent extends SynchronousConfigurationManagerEvent {
	
	private static final long serialVersionUID = 1290134935456748202L;
	
	private CRUD action;
	private Long fragmentId;
	
	private Set<Long> deviceIds;
	private Set<Long> groupIds;
	
	public ApplyFragmentEvent() {
		// 180 * 1000 evaluates to 180000 and is passed to the inherited timeout setter; both
		// constructors use the same value.
		setTimeout(180 * 1000);
		this.deviceIds = new HashSet<Long>();
		this.groupIds = new HashSet<Long>();
	}

	/**
	 * Unlike the no-argument constructor, this one also fills fragmentId and action, which
	 * otherwise stay null.
	 */
	public ApplyFragmentEvent(Long fragmentId, CRUD action) {
		setTimeout(180 * 1000);
		this.fragmentId = fragmentId;
		this.action = action;
		this.deviceIds = new HashSet<Long>();
		this.groupIds = new HashSet<Long>();
	}

	public Long getFragmentId() {
		return fragmentId;
	}

	public void setFragmentId(Long fragmentId) {
		this.fragmentId = fragmentId;
	}

	public CRUD getAction() {
		return action;
	}

	public void setAction(CRUD action) {
		this.action = action;
	}

	public Set<Long> getDeviceIds() {
		// Returns the live set, so adding ids through this reference changes the event itself.
		return deviceIds;
	}

	/**
	 * Replaces the set created by the constructor; passing null here makes getDeviceIds return
	 * null.
	 */
	public void setDeviceIds(Set<Long> deviceIds) {
		this.deviceIds = deviceIds;
	}

	public Set<Long> getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(Set<Long> groupIds) {
		this.groupIds = groupIds;
	}
}
