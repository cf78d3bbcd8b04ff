package ae.galdetor.arena.cm.enterprise.accton.model.profile;

import com.galretra.ecview.pro.model.core.ECObject;
import org.eclipse.emf.common.util.EList;

/**
 * A rate limit profile: input/output limits, SNMP trap thresholds and the per VLAN/priority limits.
 */
public interface RateLimitProfile extends AbstractProfile {

	boolean isInputRateEnabled();

	void setInputRateEnabled(boolean value);

	int getInputLimit();

	void setInputLimit(int value);

	boolean isOutputRateEnabled();

	void setOutputRateEnabled(boolean value);

	int getOutputLimit();

	void setOutputLimit(int value);

	boolean isSnmpTrapEnabled();

	void setSnmpTrapEnabled(boolean value);

	int getSnmpTrapUp();

	void setSnmpTrapUp(int value);

	int getSnmpTrapDown();

	void setSnmpTrapDown(int value);

	EList<RateLimitPriorityConfig> getPriorityConfigs();

	EList<RateLimitVLANConfig> getVlanConfigs();

	EList<RateLimitVLANPriorityConfig> getVlanPriorityConfigs();

	/** The stored object: its values are those of the features of its class. */
	class Impl extends ECObject.Impl implements RateLimitProfile {

		public Impl() {
			super((org.eclipse.emf.ecore.EClass) ProfilePackage.eINSTANCE.getEClassifier("RateLimitProfile"));
		}

		public String getName() {
			return (String) get("name");
		}

		public void setName(String value) {
			set("name", value);
		}

		@SuppressWarnings("unchecked")
		public EList<String> getDeviceIPs() {
			return (EList<String>) get("deviceIPs");
		}

		public boolean isInputRateEnabled() {
			return (Boolean) get("inputRateEnabled");
		}

		public void setInputRateEnabled(boolean value) {
			set("inputRateEnabled", value);
		}

		public int getInputLimit() {
			return (Integer) get("inputLimit");
		}

		public void setInputLimit(int value) {
			set("inputLimit", value);
		}

		public boolean isOutputRateEnabled() {
			return (Boolean) get("outputRateEnabled");
		}

		public void setOutputRateEnabled(boolean value) {
			set("outputRateEnabled", value);
		}

		public int getOutputLimit() {
			return (Integer) get("outputLimit");
		}

		public void setOutputLimit(int value) {
			set("outputLimit", value);
		}

		public boolean isSnmpTrapEnabled() {
			return (Boolean) get("snmpTrapEnabled");
		}

		public void setSnmpTrapEnabled(boolean value) {
			set("snmpTrapEnabled", value);
		}

		public int getSnmpTrapUp() {
			return (Integer) get("snmpTrapUp");
		}

		public void setSnmpTrapUp(int value) {
			set("snmpTrapUp", value);
		}

		public int getSnmpTrapDown() {
			return (Integer) get("snmpTrapDown");
		}

		public void setSnmpTrapDown(int value) {
			set("snmpTrapDown", value);
		}

		@SuppressWarnings("unchecked")
		public EList<RateLimitPriorityConfig> getPriorityConfigs() {
			return (EList<RateLimitPriorityConfig>) get("priorityConfigs");
		}

		@SuppressWarnings("unchecked")
		public EList<RateLimitVLANConfig> getVlanConfigs() {
			return (EList<RateLimitVLANConfig>) get("vlanConfigs");
		}

		@SuppressWarnings("unchecked")
		public EList<RateLimitVLANPriorityConfig> getVlanPriorityConfigs() {
			return (EList<RateLimitVLANPriorityConfig>) get("vlanPriorityConfigs");
		}

	}
}
