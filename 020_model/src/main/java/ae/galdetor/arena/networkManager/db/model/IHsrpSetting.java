package ae.galdetor.arena.networkManager.db.model;

/** A Cisco HSRP group of a device (CISCO-HSRP-MIB cHsrpGrpTable). */
public interface IHsrpSetting {

	void setCHsrpGrpNumber(Integer number);

	void setCHsrpGrpPriority(Integer priority);

	void setCHsrpGrpPreempt(Boolean preempt);

	void setCHsrpGrpConfiguredHelloTime(Integer helloTime);

	void setCHsrpGrpConfiguredHoldTime(Integer holdTime);

	void setCHsrpGrpActiveRouter(String activeRouter);

	void setCHsrpGrpStandbyRouter(String standbyRouter);

	void setCHsrpGrpStandbyState(Integer standbyState);

	void setCHsrpGrpVirtualIpAddr(String virtualIpAddr);

	void setCHsrpGrpVirtualMacAddr(String virtualMacAddr);

	void setDevice(Device device);
}
