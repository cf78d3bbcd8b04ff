/*
 * Holds one access point's resource readings as kept by the base record: CPU, memory, byte
 * counters with their previous values, and per-interface channel, power, users, utilisation and
 * TX/RX usage ratios. It adds the controller's name, IP and MAC. The constructors fill at most the
 * id and record time. copyData builds an unsaved duplicate of the inherited readings.
 */
package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseApResource;

import java.util.Date;

public class ApResource extends BaseApResource {

	private static final long serialVersionUID = 1L;

	/**
	 * The controller fields are set only through their setters; none of the constructors fill
	 * them.
	 */
	private String controllerName;
	private String controllerIP;
	private String controllerMac;

	/**
	 * The constructor.
	 */
	public ApResource() {
	}

	/**
	 * The primary-id constructor.
	 * 
	 * @param id
	 *            The primary key
	 */
	public ApResource(Long id) {
		super(id);
	}

	/**
	 * Constructs an ApResource.
	 * 
	 * @param id
	 *            The primary key.
	 * @param recordTime
	 *            The record time.
	 */
	public ApResource(Long id, Date recordTime) {
		// The base record stores both the key and the time of the reading.
		super(id, recordTime);
	}

	public String getControllerName() {
		return controllerName;
	}

	public void setControllerName(String controllerName) {
		this.controllerName = controllerName;
	}

	public String getControllerIP() {
		return controllerIP;
	}

	public void setControllerIP(String controllerIP) {
		this.controllerIP = controllerIP;
	}

	public String getControllerMac() {
		return controllerMac;
	}

	public void setControllerMac(String controllerMac) {
		this.controllerMac = controllerMac;
	}

	/**
	 * A new, unsaved resource record holding the same values as this one (no id).
	 */
	public ApResource copyData() {
		// The no-argument constructor leaves the id unset, so the copy is a new record rather than
		// another handle on this one.
		ApResource copy = new ApResource();
		copy.setLastWlanReceiveBytes(getLastWlanReceiveBytes());
		copy.setLastWlanTransmitBytes(getLastWlanTransmitBytes());
		copy.setAp(getAp());
		copy.setIf1TXUsageRatio(getIf1TXUsageRatio());
		copy.setIf1RXUsageRatio(getIf1RXUsageRatio());
		copy.setIf2TXUsageRatio(getIf2TXUsageRatio());
		copy.setIf2RXUsageRatio(getIf2RXUsageRatio());
		copy.setWlanReceiveBytes(getWlanReceiveBytes());
		copy.setWlanTransmitBytes(getWlanTransmitBytes());
		copy.setReceiveBytes(getReceiveBytes());
		copy.setLastReceiveBytes(getLastReceiveBytes());
		copy.setTransmitBytes(getTransmitBytes());
		copy.setLastTransmitBytes(getLastTransmitBytes());
		// The copy keeps the original reading time, so it does not get the time at which it was
		// made.
		copy.setRecordTime(getRecordTime());
		copy.setCpu(getCpu());
		copy.setMemory(getMemory());
		copy.setIf1Channel(getIf1Channel());
		copy.setIf1Power(getIf1Power());
		copy.setIf1User(getIf1User());
		copy.setIf1Util(getIf1Util());
		copy.setIf2Channel(getIf2Channel());
		copy.setIf2Power(getIf2Power());
		copy.setIf2User(getIf2User());
		copy.setIf2Util(getIf2Util());
		return copy;
	}
}
