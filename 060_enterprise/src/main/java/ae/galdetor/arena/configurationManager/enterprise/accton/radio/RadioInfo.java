package ae.galdetor.arena.configurationManager.enterprise.accton.radio;

/**
 * The settings of one radio of a wireless device.
 */
public class RadioInfo implements IRadio {

	private int wirelessRadioHighThroughputMode;
	private int wirelessRadioChannel;
	private boolean wirelessRadioAutoChannelAdminStatus;
	private int wirelessRadioTransmitPower;
	private int wirelessRadioMode;
	private int wirelessRadioBeaconInterval;
	private int wirelessRadioDataBeaconRate;
	private int wirelessRadioFragmentLength;
	private int wirelessRadioRTSThreshold;
	private int wirelessRadioPreambleLength;
	private boolean wirelessRadioShortGuardIntervalAdminStatus;
	private boolean wirelessRadioAggregateMACProtocolDataUnitAdminStatus;
	private int wirelessRadioAMPDULengthLimit;
	private boolean wirelessRadioAggregateMACServiceDataUnitAdminStatus;
	private int wirelessRadioAMSDULengthLimit;

	public int getWirelessRadioHighThroughputMode() {
		return wirelessRadioHighThroughputMode;
	}

	public void setWirelessRadioHighThroughputMode(int wirelessRadioHighThroughputMode) {
		this.wirelessRadioHighThroughputMode = wirelessRadioHighThroughputMode;
	}

	public int getWirelessRadioChannel() {
		return wirelessRadioChannel;
	}

	public void setWirelessRadioChannel(int wirelessRadioChannel) {
		this.wirelessRadioChannel = wirelessRadioChannel;
	}

	public boolean isWirelessRadioAutoChannelAdminStatus() {
		return wirelessRadioAutoChannelAdminStatus;
	}

	public void setWirelessRadioAutoChannelAdminStatus(boolean wirelessRadioAutoChannelAdminStatus) {
		this.wirelessRadioAutoChannelAdminStatus = wirelessRadioAutoChannelAdminStatus;
	}

	public int getWirelessRadioTransmitPower() {
		return wirelessRadioTransmitPower;
	}

	public void setWirelessRadioTransmitPower(int wirelessRadioTransmitPower) {
		this.wirelessRadioTransmitPower = wirelessRadioTransmitPower;
	}

	public int getWirelessRadioMode() {
		return wirelessRadioMode;
	}

	public void setWirelessRadioMode(int wirelessRadioMode) {
		this.wirelessRadioMode = wirelessRadioMode;
	}

	public int getWirelessRadioBeaconInterval() {
		return wirelessRadioBeaconInterval;
	}

	public void setWirelessRadioBeaconInterval(int wirelessRadioBeaconInterval) {
		this.wirelessRadioBeaconInterval = wirelessRadioBeaconInterval;
	}

	public int getWirelessRadioDataBeaconRate() {
		return wirelessRadioDataBeaconRate;
	}

	public void setWirelessRadioDataBeaconRate(int wirelessRadioDataBeaconRate) {
		this.wirelessRadioDataBeaconRate = wirelessRadioDataBeaconRate;
	}

	public int getWirelessRadioFragmentLength() {
		return wirelessRadioFragmentLength;
	}

	public void setWirelessRadioFragmentLength(int wirelessRadioFragmentLength) {
		this.wirelessRadioFragmentLength = wirelessRadioFragmentLength;
	}

	public int getWirelessRadioRTSThreshold() {
		return wirelessRadioRTSThreshold;
	}

	public void setWirelessRadioRTSThreshold(int wirelessRadioRTSThreshold) {
		this.wirelessRadioRTSThreshold = wirelessRadioRTSThreshold;
	}

	public int getWirelessRadioPreambleLength() {
		return wirelessRadioPreambleLength;
	}

	public void setWirelessRadioPreambleLength(int wirelessRadioPreambleLength) {
		this.wirelessRadioPreambleLength = wirelessRadioPreambleLength;
	}

	public boolean isWirelessRadioShortGuardIntervalAdminStatus() {
		return wirelessRadioShortGuardIntervalAdminStatus;
	}

	public void setWirelessRadioShortGuardIntervalAdminStatus(boolean wirelessRadioShortGuardIntervalAdminStatus) {
		this.wirelessRadioShortGuardIntervalAdminStatus = wirelessRadioShortGuardIntervalAdminStatus;
	}

	public boolean isWirelessRadioAggregateMACProtocolDataUnitAdminStatus() {
		return wirelessRadioAggregateMACProtocolDataUnitAdminStatus;
	}

	public void setWirelessRadioAggregateMACProtocolDataUnitAdminStatus(boolean wirelessRadioAggregateMACProtocolDataUnitAdminStatus) {
		this.wirelessRadioAggregateMACProtocolDataUnitAdminStatus = wirelessRadioAggregateMACProtocolDataUnitAdminStatus;
	}

	public int getWirelessRadioAMPDULengthLimit() {
		return wirelessRadioAMPDULengthLimit;
	}

	public void setWirelessRadioAMPDULengthLimit(int wirelessRadioAMPDULengthLimit) {
		this.wirelessRadioAMPDULengthLimit = wirelessRadioAMPDULengthLimit;
	}

	public boolean isWirelessRadioAggregateMACServiceDataUnitAdminStatus() {
		return wirelessRadioAggregateMACServiceDataUnitAdminStatus;
	}

	public void setWirelessRadioAggregateMACServiceDataUnitAdminStatus(boolean wirelessRadioAggregateMACServiceDataUnitAdminStatus) {
		this.wirelessRadioAggregateMACServiceDataUnitAdminStatus = wirelessRadioAggregateMACServiceDataUnitAdminStatus;
	}

	public int getWirelessRadioAMSDULengthLimit() {
		return wirelessRadioAMSDULengthLimit;
	}

	public void setWirelessRadioAMSDULengthLimit(int wirelessRadioAMSDULengthLimit) {
		this.wirelessRadioAMSDULengthLimit = wirelessRadioAMSDULengthLimit;
	}
}
