package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

/**
 * APProfileRadioInfo read from a device: each getter answers the property of its name.
 */
public class APProfileRadioInfo extends AccessControllerInfo<APProfileRadioInfo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected APProfileRadioInfo newInfo() {
		return new APProfileRadioInfo();
	}

	public String getWsAPRadioAPSDMode() {
		return getProperty("wsAPRadioAPSDMode");
	}

	public String getWsAPRadioAdminMode() {
		return getProperty("wsAPRadioAdminMode");
	}

	public String getWsAPRadioAutoChannelMode() {
		return getProperty("wsAPRadioAutoChannelMode");
	}

	public String getWsAPRadioAutoPowerMode() {
		return getProperty("wsAPRadioAutoPowerMode");
	}

	public String getWsAPRadioBeaconInterval() {
		return getProperty("wsAPRadioBeaconInterval");
	}

	public String getWsAPRadioBlkWeakSta() {
		return getProperty("wsAPRadioBlkWeakSta");
	}

	public String getWsAPRadioBlkWeakStaRssi() {
		return getProperty("wsAPRadioBlkWeakStaRssi");
	}

	public String getWsAPRadioChannelBandwidth() {
		return getProperty("wsAPRadioChannelBandwidth");
	}

	public String getWsAPRadioDFSMode() {
		return getProperty("wsAPRadioDFSMode");
	}

	public String getWsAPRadioDTIMPeriod() {
		return getProperty("wsAPRadioDTIMPeriod");
	}

	public String getWsAPRadioFragmentationThreshold() {
		return getProperty("wsAPRadioFragmentationThreshold");
	}

	public String getWsAPRadioFrequency() {
		return getProperty("wsAPRadioFrequency");
	}

	public String getWsAPRadioInterface() {
		return getProperty("wsAPRadioInterface");
	}

	public String getWsAPRadioMaxClients() {
		return getProperty("wsAPRadioMaxClients");
	}

	public String getWsAPRadioMaxTxPowerDbm() {
		return getProperty("wsAPRadioMaxTxPowerDbm");
	}

	public String getWsAPRadioMinTxPowerDbm() {
		return getProperty("wsAPRadioMinTxPowerDbm");
	}

	public String getWsAPRadioNoAckMode() {
		return getProperty("wsAPRadioNoAckMode");
	}

	public String getWsAPRadioOtherChannelsScanInterval() {
		return getProperty("wsAPRadioOtherChannelsScanInterval");
	}

	public String getWsAPRadioOtherChannelsScanMode() {
		return getProperty("wsAPRadioOtherChannelsScanMode");
	}

	public String getWsAPRadioPrimaryChannel() {
		return getProperty("wsAPRadioPrimaryChannel");
	}

	public String getWsAPRadioQOSEDCATemplate() {
		return getProperty("wsAPRadioQOSEDCATemplate");
	}

	public String getWsAPRadioRTSThreshold() {
		return getProperty("wsAPRadioRTSThreshold");
	}

	public String getWsAPRadioResourceMeasEnabled() {
		return getProperty("wsAPRadioResourceMeasEnabled");
	}

	public String getWsAPRadioSTBCMode() {
		return getProperty("wsAPRadioSTBCMode");
	}

	public String getWsAPRadioScanDuration() {
		return getProperty("wsAPRadioScanDuration");
	}

	public String getWsAPRadioShortGuardInterval() {
		return getProperty("wsAPRadioShortGuardInterval");
	}

	public String getWsAPRadioStationIsolationMode() {
		return getProperty("wsAPRadioStationIsolationMode");
	}

	public String getWsAPRadioTxPowerDbm() {
		return getProperty("wsAPRadioTxPowerDbm");
	}

	public String getWsAPRadioWMMMode() {
		return getProperty("wsAPRadioWMMMode");
	}
}
