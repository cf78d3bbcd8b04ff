package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.common.instance.IInstance;

import java.util.Date;
import java.util.Set;

/** A network interface of a device as read over SNMP (ifTable). */
public interface ISnmpInterface extends IInstance {

	/** ifAdminStatus values. */
	enum AdminStatus {
		up(1), down(2), testing(3);

		private final int index;

		AdminStatus(int index) {
			this.index = index;
		}

		public int getIndex() {
			return index;
		}
	}

	/** ifOperStatus values. */
	enum OperationalStatus {
		up(1), down(2), testing(3), unknown(4), dormant(5), notPresent(6), lowerLayerDown(7);

		private final int index;

		OperationalStatus(int index) {
			this.index = index;
		}

		public int getIndex() {
			return index;
		}
	}

	Long getId();

	Device getDevice();

	void setDevice(Device device);

	void setIndex(Integer index);

	String getDescription();

	void setDescription(String description);

	String getDisplayName();

	String getPhysicalAddress();

	void setPhysicalAddress(String physicalAddress);

	Long getSpeed();

	void setSpeed(Long speed);

	Integer getType();

	void setType(Integer type);

	Integer getAdminStatus();

	void setAdminStatus(Integer adminStatus);

	Integer getOperationalStatus();

	void setOperationalStatus(Integer operationalStatus);

	void setLastChangedDate(Date lastChangedDate);

	SnmpInterfaceMode getPortMode();

	void setPortMode(SnmpInterfaceMode portMode);

	Integer getTrunk();

	void setTrunk(Integer trunk);

	AclBiniding getAclBiniding();

	void setAclBiniding(AclBiniding aclBiniding);

	void setAlarmProfile(Object alarmProfile);

	void setLineProfile(Object lineProfile);

	void setRateLimitProfile(Object rateLimitProfile);

	Set<InterfaceVlanPort> getInterfaceVlanPorts();

	void addTointerfaceVlanPorts(InterfaceVlanPort port);

	Set<ISnmpInterfaceAddress> getSnmpInterfaceAddresses();

	void addToSnmpInterfaceStps(SnmpInterfaceStp stp);
}
