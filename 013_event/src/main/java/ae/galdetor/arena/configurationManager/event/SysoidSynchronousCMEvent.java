package ae.galdetor.arena.configurationManager.event;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * The Base Event that contain sysOid data
 */
public class SysoidSynchronousCMEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1472874876955000090L;
	protected String deviceIPAddress;

	protected String sysOID;
	/**
	 * Any type is accepted, so readers must cast and know what the sender stored.
	 */
	protected Object parameter;

	public Object getParameter() {
		return parameter;
	}

	public void setParameter(Object parameter) {
		this.parameter = parameter;
	}

	/**
	 * Leaves the address, sysOID and parameter null.
	 */
	public SysoidSynchronousCMEvent() {
	}

	public SysoidSynchronousCMEvent(String ipAddress, String sysOid) {
		this.deviceIPAddress = ipAddress;
		this.sysOID = sysOid;
	}

	/**
	 * @return the deviceIPAddress
	 */
	public String getDeviceIPAddress() {
		return deviceIPAddress;
	}

	/**
	 * @param deviceIPAddress the deviceIPAddress to set
	 */
	public void setDeviceIPAddress(String deviceIPAddress) {
		this.deviceIPAddress = deviceIPAddress;
	}

	/**
	 * @return the sysOID
	 */
	public String getSysOID() {
		return sysOID;
	}

	/**
	 * @param sysOID the sysOID to set
	 */
	public void setSysOID(String sysOID) {
		this.sysOID = sysOID;
	}

}
