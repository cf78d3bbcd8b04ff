package ae.galdetor.arena.configurationManager.enterprise.accton;

import ae.galdetor.arena.common.util.SPair;
import java.util.Map;

/**
 * A rate limit profile as read from the device: the miscellany values in text form and the VLAN/priority tables as maps.
 */
public class RateLimitProfile extends DslProfile {

	private static final long serialVersionUID = 1L;

	private String rateLimitProfileMescellanyInputRateLimitValid;
	private String rateLimitProfileMescellanyInputRateLimitValue;
	private String rateLimitProfileMescellanyOutputRateLimitValid;
	private String rateLimitProfileMescellanyOutputRateLimitValue;
	private String rateLimitProfileMescellanySnmpTrapDownThreshold;
	private String rateLimitProfileMescellanySnmpTrapUpThreshold;
	private String rateLimitProfileMescellanySnmpTrapValid;
	private Map<Integer, Integer> rateLimitProfilePriorityLimitRate;
	private Map<Integer, Integer> rateLimitProfilePriorityValid;
	private Map<Integer, Integer> rateLimitProfileVlanLimitRate;
	private Map<SPair<Integer, Integer>, Integer> rateLimitProfileVlanPriorityLimitRate;
	private Map<SPair<Integer, Integer>, Integer> rateLimitProfileVlanPriorityValid;
	private Map<Integer, Integer> rateLimitProfileVlanValid;

	public String getRateLimitProfileMescellanyInputRateLimitValid() {
		return rateLimitProfileMescellanyInputRateLimitValid;
	}

	public void setRateLimitProfileMescellanyInputRateLimitValid(String rateLimitProfileMescellanyInputRateLimitValid) {
		this.rateLimitProfileMescellanyInputRateLimitValid = rateLimitProfileMescellanyInputRateLimitValid;
	}

	public String getRateLimitProfileMescellanyInputRateLimitValue() {
		return rateLimitProfileMescellanyInputRateLimitValue;
	}

	public void setRateLimitProfileMescellanyInputRateLimitValue(String rateLimitProfileMescellanyInputRateLimitValue) {
		this.rateLimitProfileMescellanyInputRateLimitValue = rateLimitProfileMescellanyInputRateLimitValue;
	}

	public String getRateLimitProfileMescellanyOutputRateLimitValid() {
		return rateLimitProfileMescellanyOutputRateLimitValid;
	}

	public void setRateLimitProfileMescellanyOutputRateLimitValid(String rateLimitProfileMescellanyOutputRateLimitValid) {
		this.rateLimitProfileMescellanyOutputRateLimitValid = rateLimitProfileMescellanyOutputRateLimitValid;
	}

	public String getRateLimitProfileMescellanyOutputRateLimitValue() {
		return rateLimitProfileMescellanyOutputRateLimitValue;
	}

	public void setRateLimitProfileMescellanyOutputRateLimitValue(String rateLimitProfileMescellanyOutputRateLimitValue) {
		this.rateLimitProfileMescellanyOutputRateLimitValue = rateLimitProfileMescellanyOutputRateLimitValue;
	}

	public String getRateLimitProfileMescellanySnmpTrapDownThreshold() {
		return rateLimitProfileMescellanySnmpTrapDownThreshold;
	}

	public void setRateLimitProfileMescellanySnmpTrapDownThreshold(String rateLimitProfileMescellanySnmpTrapDownThreshold) {
		this.rateLimitProfileMescellanySnmpTrapDownThreshold = rateLimitProfileMescellanySnmpTrapDownThreshold;
	}

	public String getRateLimitProfileMescellanySnmpTrapUpThreshold() {
		return rateLimitProfileMescellanySnmpTrapUpThreshold;
	}

	public void setRateLimitProfileMescellanySnmpTrapUpThreshold(String rateLimitProfileMescellanySnmpTrapUpThreshold) {
		this.rateLimitProfileMescellanySnmpTrapUpThreshold = rateLimitProfileMescellanySnmpTrapUpThreshold;
	}

	public String getRateLimitProfileMescellanySnmpTrapValid() {
		return rateLimitProfileMescellanySnmpTrapValid;
	}

	public void setRateLimitProfileMescellanySnmpTrapValid(String rateLimitProfileMescellanySnmpTrapValid) {
		this.rateLimitProfileMescellanySnmpTrapValid = rateLimitProfileMescellanySnmpTrapValid;
	}

	public Map<Integer, Integer> getRateLimitProfilePriorityLimitRate() {
		return rateLimitProfilePriorityLimitRate;
	}

	public void setRateLimitProfilePriorityLimitRate(Map<Integer, Integer> rateLimitProfilePriorityLimitRate) {
		this.rateLimitProfilePriorityLimitRate = rateLimitProfilePriorityLimitRate;
	}

	public Map<Integer, Integer> getRateLimitProfilePriorityValid() {
		return rateLimitProfilePriorityValid;
	}

	public void setRateLimitProfilePriorityValid(Map<Integer, Integer> rateLimitProfilePriorityValid) {
		this.rateLimitProfilePriorityValid = rateLimitProfilePriorityValid;
	}

	public Map<Integer, Integer> getRateLimitProfileVlanLimitRate() {
		return rateLimitProfileVlanLimitRate;
	}

	public void setRateLimitProfileVlanLimitRate(Map<Integer, Integer> rateLimitProfileVlanLimitRate) {
		this.rateLimitProfileVlanLimitRate = rateLimitProfileVlanLimitRate;
	}

	public Map<SPair<Integer, Integer>, Integer> getRateLimitProfileVlanPriorityLimitRate() {
		return rateLimitProfileVlanPriorityLimitRate;
	}

	public void setRateLimitProfileVlanPriorityLimitRate(Map<SPair<Integer, Integer>, Integer> rateLimitProfileVlanPriorityLimitRate) {
		this.rateLimitProfileVlanPriorityLimitRate = rateLimitProfileVlanPriorityLimitRate;
	}

	public Map<SPair<Integer, Integer>, Integer> getRateLimitProfileVlanPriorityValid() {
		return rateLimitProfileVlanPriorityValid;
	}

	public void setRateLimitProfileVlanPriorityValid(Map<SPair<Integer, Integer>, Integer> rateLimitProfileVlanPriorityValid) {
		this.rateLimitProfileVlanPriorityValid = rateLimitProfileVlanPriorityValid;
	}

	public Map<Integer, Integer> getRateLimitProfileVlanValid() {
		return rateLimitProfileVlanValid;
	}

	public void setRateLimitProfileVlanValid(Map<Integer, Integer> rateLimitProfileVlanValid) {
		this.rateLimitProfileVlanValid = rateLimitProfileVlanValid;
	}
}
