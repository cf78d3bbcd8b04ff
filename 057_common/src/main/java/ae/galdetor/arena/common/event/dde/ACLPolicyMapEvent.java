package ae.galdetor.arena.common.event.dde;

import java.util.Map;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Creates (option 0), changes or deletes (options -1..-4) a QoS policy map on a device with its
 * class-to-action bindings.
 */
public class ACLPolicyMapEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private int option;
	private String policyName;
	private int existingPolicyInstance;
	private int existingClassInstance;
	private Map<Integer, Integer> classActionMap;
	private Map<Integer, Integer> classActionValueMap;

	public ACLPolicyMapEvent() {
	}

	public ACLPolicyMapEvent(String ipAddress, int option, String policyName) {
		this.ipAddress = ipAddress;
		this.option = option;
		this.policyName = policyName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getOption() {
		return option;
	}

	public void setOption(int option) {
		this.option = option;
	}

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public int getExistingPolicyInstance() {
		return existingPolicyInstance;
	}

	public void setExistingPolicyInstance(int existingPolicyInstance) {
		this.existingPolicyInstance = existingPolicyInstance;
	}

	public int getExistingClassInstance() {
		return existingClassInstance;
	}

	public void setExistingClassInstance(int existingClassInstance) {
		this.existingClassInstance = existingClassInstance;
	}

	public Map<Integer, Integer> getClassActionMap() {
		return classActionMap;
	}

	public void setClassActionMap(Map<Integer, Integer> classActionMap) {
		this.classActionMap = classActionMap;
	}

	public Map<Integer, Integer> getClassActionValueMap() {
		return classActionValueMap;
	}

	public void setClassActionValueMap(Map<Integer, Integer> classActionValueMap) {
		this.classActionValueMap = classActionValueMap;
	}
}
